/*
 * Shows Art thumbnails in a RecyclerView and marks each item as downloaded or not; while the
 * adapter is locked, every item at index 12 or later also shows a lock icon. A tap records the
 * item as selectedArt and either reports it straight to the ArtClickListener or, for a locked
 * item, passes it to onArtLocked along with a purchase callback. A completed purchase unlocks the
 * whole adapter, redraws every row and then reports the same art as selected. The click path calls
 * the listener directly, so setListener must come before the first tap.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import shared.poster.app.utils.ArtDownloadChecker;
import shared.poster.app.utils.PurchaseCallbacks;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Art;
import com.solvenor.postermaker.wiget.PurchaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ArtGalleryAdapter extends RecyclerView.Adapter<ArtGalleryAdapter.ViewHolder> {
    /**
     * setArts refills this list in place, so the adapter never keeps the caller's list object.
     */
    private List<Art> arts;
    /**
     * When true, positions 12 and up show a lock and their taps go to onArtLocked; a pack purchase
     * sets it to false.
     */
    private boolean locked;
    private ArtClickListener listener;
    /**
     * The art tapped last. The purchase callbacks read this field when they fire, so a newer tap
     * made before a callback arrives changes which art that callback reports.
     */
    private Art selectedArt;

    public ArtGalleryAdapter(boolean isLock) {
        arts = new ArrayList<>();
        this.locked = isLock;
    }

    @Override
    public int getItemCount() {
        return arts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ArtGalleryAdapter.ViewHolder holder, int position) {
        Art art = arts.get(position);
        Glide.with(holder.itemView.getContext())
                .load(art.getThumbPath())
                .into(holder.imageView);

        // Both branches set visibility because a recycled holder keeps the badge state of the item
        // it showed before.
        if (ArtDownloadChecker.isDownloaded(holder.itemView.getContext(),art)) {
            holder.mImgDownload.setVisibility(View.GONE);
        }else {
            holder.mImgDownload.setVisibility(View.VISIBLE);
        }
        if (locked){
            // items from index 12 on are locked
            if (position >= 12){
                holder.mImgLock.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE keeps the lock's space in the layout, unlike the GONE used for the
                // download badge.
                holder.mImgLock.setVisibility(View.INVISIBLE);
            }

        }else {
            holder.mImgLock.setVisibility(View.INVISIBLE);
        }


    }

    @NonNull
    @Override
    public ArtGalleryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_art, parent, false);
        return new ArtGalleryAdapter.ViewHolder(view);
    }

    public void setArts(List<Art> arts) {
        this.arts.clear();
        this.arts.addAll(arts);
    }

    public void setListener(ArtClickListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean isLock) {
        this.locked = isLock;
    }


    /**
     * onArtSelected receives an art that is ready to use; onArtLocked receives a locked art plus a
     * PurchaseListener that the receiver calls back once the art is bought or unlocked.
     */
    public interface ArtClickListener {
        void onArtSelected(Art art);

        void onArtLocked(Art art, PurchaseCallbacks.PurchaseListener purchaseListener);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.imgLock)
        public ImageView mImgLock;
        @BindView(R.id.imgDownload)
        public ImageView mImgDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // A tap racing a data change can give -1 here; such a tap is ignored.
            int selectedPosition = getAbsoluteAdapterPosition();
            if (selectedPosition == RecyclerView.NO_POSITION) return;
            ArtGalleryAdapter.this.selectedArt = ArtGalleryAdapter.this.arts.get(selectedPosition);
            // With locked set to true, a tap at position 12 goes to onArtLocked and a tap at
            // position 11 is selected directly.
            if (locked && selectedPosition >= 12){
                ArtGalleryAdapter.this.listener.onArtLocked(selectedArt, new PurchaseCallbacks.PurchaseListener() {
                    @Override
                    public void onPackPurchased(PurchaseDialog.PurchasePack pack) {
                        handlePurchase(pack);
                    }

                    @Override
                    public void onError(int id, Throwable th) {

                    }

                    // Unlocking a single item reports it as selected but leaves locked unchanged,
                    // so the other items from index 12 on stay locked.
                    @Override
                    public void onItemUnlocked() {
                        listener.onArtSelected(selectedArt);
                    }
                });
                return;
            }else {
                listener.onArtSelected(selectedArt);
            }

        }

        /**
         * Clearing locked before notifyDataSetChanged makes every row rebind without its lock
         * icon, and only then is the art reported.
         */
        private void handlePurchase(PurchaseDialog.PurchasePack pack) {
            locked = false;
            notifyDataSetChanged();
            listener.onArtSelected(selectedArt);
        }
    }

}
