/*
 * Shows Background items as images and reports taps to an OnEffectClickListener. setBackgrounds
 * refills the one backing list in place. Each holder's click handler reads that same list, through
 * the enclosing adapter, at the holder's current position. The handler calls the listener without
 * a null check, so setListener has to come before the first tap.
 */
package com.solvenor.postermaker.adapter;

import a.b.j0;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.d.a.b_2;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Background;

import java.util.ArrayList;
import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.TextureViewHolder> {
    /**
     * setBackgrounds clears and refills this same instance, so any outside reference to it sees
     * the new contents.
     */
    public List<Background> backgrounds = new ArrayList<>();

    private OnEffectClickListener listener;

    public void setListener(OnEffectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@j0 TextureViewHolder holder, int position) {
        Background item = backgrounds.get(position);
        b_2.E(holder.imageView.getContext()).d(Uri.parse("file:///android_asset/effect/" + item.path)).k1(holder.imageView);

    }

    @j0
    @Override
    public TextureViewHolder onCreateViewHolder(@j0 ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        return new TextureViewHolder(view);
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later edits to effects don't
     * reach the adapter. No change notification is sent here, so the caller refreshes the
     * RecyclerView.
     */
    public void setBackgrounds(List<Background> effects){
        backgrounds.clear();
        backgrounds.addAll(effects);
    }

    public class TextureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;

        public TextureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read at tap time from the live list, at the holder's current
                    // adapter position, not captured at bind time.
                    listener.onEffectClick(getEffectAdapter().backgrounds.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Gives the click handler a path to the enclosing adapter's backgrounds list.
         */
        final EffectAdapter getEffectAdapter() {
            return EffectAdapter.this;
        }

    }

    public interface OnEffectClickListener{
        void onEffectClick(Background background);
    }
}
