/*
 * Attaches a DesignImageViewHolder to its item view by filling mImageView and mTextView from the
 * views with ids imageView and textView. unbind nulls both fields and forgets the holder. Because
 * the holder reference is cleared on the first unbind, a second call throws IllegalStateException
 * instead of running again.
 */
package com.solvenor.postermaker.adapter;

import a.b.i;
import a.b.y0;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.g_2;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class MyDesignImageAdapter$DesignImageViewHolder_ViewBinding implements Unbinder {
  private MyDesignImageAdapter.DesignImageViewHolder target;

  @y0
  public MyDesignImageAdapter$DesignImageViewHolder_ViewBinding(
      MyDesignImageAdapter.DesignImageViewHolder target, View source) {
    this.target = target;

    target.mImageView = g_2.f(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTextView = g_2.f(source, R.id.textView, "field 'mTextView'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    MyDesignImageAdapter.DesignImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
