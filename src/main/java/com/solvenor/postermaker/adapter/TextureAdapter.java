/*
 * Shows background textures from the app's assets texture folder in one of two row layouts, chosen
 * at construction by largeIcon. When locked, rows from index 12 on show a lock icon, and tapping
 * one asks the listener to unlock it with a purchase callback. A completed purchase clears the
 * lock for every row, refreshes them and selects the background, and a dismissal also selects it.
 * Unlocked rows, and rows 0 to 11, are selected at once. setBackgrounds copies the list without
 * notifying.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.NonNull;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvenor.postermaker.utils.BillingHelper;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Background;
import com.solvenor.postermaker.wiget.PurchaseDialog;

import java.util.ArrayList;
import java.util.List;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.TextureViewHolder> {
    public List<Background> backgrounds;
    private TextureListener listener;
    private boolean largeIcon;
    private boolean isLock;

    private Background selectedBackground;

    public TextureAdapter(boolean largeIcon, boolean isLock) {
        backgrounds = new ArrayList<>();
        this.largeIcon = largeIcon;
        this.isLock = isLock;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, so a single layout is used: 1 maps to item_background and 0 to
        // item_texture in onCreateViewHolder.
        if (largeIcon) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TextureViewHolder holder, int position) {
        Background background = backgrounds.get(position);
        Uri uri = Uri.parse("file:///android_asset/texture/" + background.path);
        Glide.with(holder.itemView.getContext()).load(uri).into(holder.imageView);
        if (isLock) {
            // With the lock on, index 11 shows no lock and index 12 does; the same threshold of 12
            // gates the unlock request on tap.
            if (position >= 12) {
                holder.mImgLock.setVisibility(View.VISIBLE);
            } else {
                holder.mImgLock.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mImgLock.setVisibility(View.INVISIBLE);
        }

    }

    @NonNull
    @Override
    public TextureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.item_texture : R.layout.item_background, parent, false);
        return new TextureViewHolder(itemView);
    }


    public void setListener(TextureListener listener) {
        this.listener = listener;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setBackgrounds(List<Background> textures) {
        this.backgrounds.clear();
        this.backgrounds.addAll(textures);
    }

    public class TextureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.imgLock)
        public ImageView mImgLock;

        public TextureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the tap does nothing, and selectedBackground is left
                    // unchanged.
                    if (listener == null) return;
                    final int position = getAbsoluteAdapterPosition();
                    // selectedBackground is a shared field read again inside the purchase
                    // callbacks, so another tap before they run changes which background they
                    // report.
                    selectedBackground = backgrounds.get(position);
                    if (isLock) {
                        if (position >= 12) {
                            listener.requestUnlock(selectedBackground, new BillingHelper.PurchaseListener() {
                                @Override
                                public void onPurchased(PurchaseDialog.PurchasePack purchasePack) {
                                    // Clearing isLock unlocks every row, not just the tapped one,
                                    // and the full refresh hides all lock icons.
                                    isLock = false;
                                    notifyDataSetChanged();
                                    listener.onBackgroundSelected(selectedBackground);
                                }

                                @Override
                                public void onError(int errCode, Throwable throwable) {

                                }

                                @Override
                                public void onDismissed() {
                                    listener.onBackgroundSelected(selectedBackground);
                                }
                            });
                        } else {
                            listener.onBackgroundSelected(selectedBackground);
                        }
                    } else {
                        listener.onBackgroundSelected(selectedBackground);
                    }
                }
            });
        }

    }

    public interface TextureListener {
        void onBackgroundSelected(Background background);

        void requestUnlock(Background background, BillingHelper.PurchaseListener purchaseListener);
    }

}
