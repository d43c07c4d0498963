/*
 * Lists background images from the app's assets in a RecyclerView and, while the adapter is
 * locked, shows a lock icon on every item at index 12 or later. A tap stores the item as
 * selectedBackground and either reports it to the BackgroundClickListener or, for a locked item,
 * passes it to onBackgroundLocked with a purchase callback. A purchase through that callback
 * unlocks all items, redraws the list and reports the stored background as selected; unlocking a
 * single item only reports it.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import shared.poster.app.utils.PurchaseCallbacks;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Background;
import com.solvenor.postermaker.wiget.PurchaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * Used for the Glide loads in onBindViewHolder; row inflation uses the parent's context
     * instead.
     */
    public Context context;
    public List<Background> backgrounds = new ArrayList<>();
    public BackgroundClickListener listener;
    private Background selectedBackground;
    private boolean locked;
    public BackgroundAdapter(Context context, boolean isLocked) {
        this.context = context;
        this.locked = isLocked;
    }


    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {

        Background background = backgrounds.get(position);
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/background/" + background.path))
                .into(holder.imageView);

        // Both branches set visibility because a recycled holder keeps whatever the previous item
        // left. With locked set to true, position 11 hides the lock and position 12 shows it.
        if (locked){
            // items from index 12 on are locked
            if (position >= 12){
                holder.mImgLock.setVisibility(View.VISIBLE);
            }else {
                holder.mImgLock.setVisibility(View.INVISIBLE);
            }

        }else {
            holder.mImgLock.setVisibility(View.INVISIBLE);
        }

    }


    @NonNull
    @Override
    public BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_background, parent, false);
        return new BackgroundAdapter.BackgroundViewHolder(view);
    }

    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
    }

    public void setListener(BackgroundClickListener mListener) {
        this.listener = mListener;
    }

    public void setLocked(boolean isLock) {
        this.locked = isLock;
    }

    public interface BackgroundClickListener {
        void onBackgroundSelected(Background background);

        void onBackgroundLocked(Background selectedBackground, PurchaseCallbacks.PurchaseListener purchaseListener);
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.imgLock)
        public ImageView mImgLock;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // With no listener set, a tap does nothing, and selectedBackground is not updated
            // either.
            if (listener == null) return;
            int selectedPosition = getAbsoluteAdapterPosition();
            selectedBackground = backgrounds.get(selectedPosition);
            if (locked && selectedPosition >= 12){
                // The callback reads selectedBackground when it fires, so it reports whichever
                // item was tapped last, not necessarily this one.
                listener.onBackgroundLocked(selectedBackground, new PurchaseCallbacks.PurchaseListener() {
                    @Override
                    public void onPackPurchased(PurchaseDialog.PurchasePack pack) {
                        // Unlocking the whole adapter and redrawing removes every lock icon before
                        // the background is reported.
                        locked = false;
                        notifyDataSetChanged();
                        listener.onBackgroundSelected(selectedBackground);
                    }

                    @Override
                    public void onError(int id, Throwable th) {

                    }

                    @Override
                    public void onItemUnlocked() {
                        listener.onBackgroundSelected(selectedBackground);
                    }
                });
            }else {
                listener.onBackgroundSelected(selectedBackground);
            }

        }

    }

}
