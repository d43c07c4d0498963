/*
 * Shows Background items as images loaded by Glide from the app's texture asset folder, with a
 * lock badge from index 6 on while showLock is set. The isTexture flag picks the item layout
 * through the view type. Clicks go through the holder to BackgroundListener, which gets a free or
 * premium callback by the same index-6 rule. setBackgrounds copies the given items but does not
 * notify, so the caller refreshes the list itself.
 */
package app.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Background;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter2 extends RecyclerView.Adapter<BackgroundAdapter2.BackgroundViewHolder> {

    public List<Background> backgrounds = new ArrayList<>();
    public BackgroundListener listener;
    /**
     * Holds the last clicked item, for premium clicks as well as free ones; it is set before
     * either callback runs.
     */
    public Background selectedBackground;
    public boolean isTexture;
    public boolean showLock;

    public BackgroundAdapter2(boolean isTexture, boolean showLock) {
        this.isTexture = isTexture;
        this.showLock = showLock;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so the whole list uses one layout: 1 when isTexture is
        // true, 0 otherwise.
        return this.isTexture ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext())
                .load(Uri.parse("file:///android_asset/texture/" + backgrounds.get(position).path))
                .into(holder.image);
        // Both branches set the visibility because holders are recycled, and a reused row would
        // otherwise keep the previous row's lock. INVISIBLE keeps the badge's space in the layout.
        if (showLock) {
            if (position >= 6) {
                holder.lockImage.setVisibility(View.VISIBLE);
            } else {
                holder.lockImage.setVisibility(View.INVISIBLE);
            }
        } else {

            holder.lockImage.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates item_texture and type 0 inflates item_background.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.item_texture : R.layout.item_background, parent, false);
        return new BackgroundViewHolder(view);
    }

    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }

    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
        // A full rebind is needed so every visible row checks the lock rule again.
        this.notifyDataSetChanged();
    }

    public void setBackgrounds(List<Background> textures) {
        // Clear then addAll copies the items, so later changes to the caller's list do not reach
        // the adapter; passing the adapter's own list would leave it empty, since clear runs
        // first.
        this.backgrounds.clear();
        this.backgrounds.addAll(textures);
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView lockImage;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            lockImage = itemView.findViewById(R.id.imgLock);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // With no listener a click does nothing, not even recording selectedBackground.
            if (listener == null) return;

            int pos = getAdapterPosition();
            // A click during a pending layout has no position and is ignored.
            if (pos == RecyclerView.NO_POSITION) return;
            selectedBackground = backgrounds.get(pos);
            // Matches the lock rule in onBindViewHolder: with showLock on, position 3 is free and
            // position 7 is premium; with showLock off every position is free.
            if (!showLock || pos < 6) {
                listener.onBackgroundSelected(selectedBackground);
            } else {
                listener.onPremiumBackgroundSelected(selectedBackground);
            }
        }
    }

    /**
     * The adapter sends free items to onBackgroundSelected and locked items to
     * onPremiumBackgroundSelected.
     */
    public interface BackgroundListener {
        void onBackgroundSelected(Background texture);
        void onPremiumBackgroundSelected(Background texture);
    }
}
