/*
 * Attaches a TextureViewHolder to its item view by putting the view with id imageView into the
 * holder's imageView field. unbind nulls that field and drops the holder, so a binding can be
 * unbound only once.
 */
package com.solvenor.postermaker.adapter;

import a.b.i;
import a.b.y0;

import android.view.View;
import android.widget.ImageView;

import b.c.g_2;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class EffectAdapter$TextureViewHolder_ViewBinding implements Unbinder {
  private EffectAdapter.TextureViewHolder target;

  @y0
  public EffectAdapter$TextureViewHolder_ViewBinding(EffectAdapter.TextureViewHolder target, View source) {
    this.target = target;

    target.imageView = g_2.f(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @i
  public void unbind() {
    EffectAdapter.TextureViewHolder target = this.target;
    // The first unbind clears target, so any later call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
