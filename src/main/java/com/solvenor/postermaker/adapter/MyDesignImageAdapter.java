/*
 * Lists b_2 items, showing each item's j field as the caption and passing its k field, together
 * with the holder's ImageView, to the chained c.d.a.b_2 call. Taps and long presses go to
 * OnImageClickListener along with the tapped item. The list starts null and getItemCount reads it,
 * so setImages must be called first. The adapter keeps the caller's list, and removeItem edits it
 * directly without notifying.
 */
package com.solvenor.postermaker.adapter;

import a.b.j0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.e.a.e.b_2;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.util.List;

public class MyDesignImageAdapter extends RecyclerView.Adapter<MyDesignImageAdapter.DesignImageViewHolder> {
    /**
     * Held by reference: setImages stores the caller's list, and removeItem edits that same list.
     */
    private List<b_2> images;
    private OnImageClickListener listener;

    public void setImages(List<b_2> folders) {
        this.images = folders;
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@j0 DesignImageViewHolder holder, int position) {
        b_2 item = images.get(position);
        String name = item.j;
        c.d.a.b_2.E(holder.itemView.getContext()).q(item.k).k1(holder.mImageView);
        holder.mTextView.setText(name);
    }

    @j0
    @Override
    public DesignImageViewHolder onCreateViewHolder(@j0 ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_file, parent, false);
        return new DesignImageViewHolder(view);
    }

    public class DesignImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView mImageView;
        @BindView(R.id.textView)
        public TextView mTextView;

        public DesignImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Method references send clicks to the private handlers below, which read the item
            // when the click happens.
            itemView.setOnClickListener(this::onItemClicked);
            itemView.setOnLongClickListener(this::onItemLongClicked);
        }

        private void onItemClicked(View view) {
            // getAbsoluteAdapterPosition is the position within the RecyclerView as a whole. It
            // matches the index into images only when this adapter is not nested inside another
            // adapter.
            listener.onItemClick(images.get(getAbsoluteAdapterPosition()));
        }

        private boolean onItemLongClicked(View view) {
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            listener.onItemLongClick(getAbsoluteAdapterPosition(), images.get(getAbsoluteAdapterPosition()));
            return true;
        }
    }

    public interface OnImageClickListener{
        void onItemClick(b_2 item);
        void onItemLongClick(int position, b_2 item);
    }

    /**
     * Edits the caller's list; refreshing the RecyclerView is left to the caller.
     */
    public void removeItem(int position){
        images.remove(position);
    }
}
