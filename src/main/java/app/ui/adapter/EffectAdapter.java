/*
 * Shows effect images from the app's effect asset folder and outlines the selected one with a blue
 * stroke and the others with a neutral stroke. The selection is kept as a path string, not an
 * index, so it still matches after the list is replaced as long as the path is the same. A click
 * passes the item to the listener first, then calls setSelectedPath, which rebinds all rows.
 */
package app.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.solvenor.postermaker.model.Background;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    public List<Background> backgrounds = new ArrayList<>();
    /**
     * Null means nothing is selected; Objects.equals then matches only items whose path is also
     * null.
     */
    public String selectedPath = null;
    public OnBackgroundSelectedListener listener;

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        // A position past the end of the list leaves the holder unchanged.
        if (position < backgrounds.size()) {
            Background background = backgrounds.get(position);
            Glide.with(holder.image.getContext())
                    .load(Uri.parse("file:///android_asset/effect/" + background.path))
                    .into(holder.image);
            // For example, with selectedPath "glow.png" only the item whose path is "glow.png"
            // gets blue_400; Objects.equals also copes with a null on either side.
            holder.image.setStrokeColorResource(Objects.equals(background.path, selectedPath) ? R.color.blue_400 : R.color.neutral_body);

        }
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        return new EffectViewHolder(view);
    }

    public void setSelectedPath(String path) {
        selectedPath = path;
        // A full rebind is needed so both the old and the new selection change stroke.
        notifyDataSetChanged();
    }

    public void setListener(OnBackgroundSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The items are copied and no notify is made, so the caller refreshes the list.
     */
    public void setBackgrounds(List<Background> textures) {
        this.backgrounds.clear();
        this.backgrounds.addAll(textures);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView image;

        public EffectViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int pos = getAdapterPosition();
            // This rejects -1 (no position) and indices past the end. The listener is called
            // without a null check, so it must be set before clicks arrive.
            if (pos < backgrounds.size() && pos > -1) {
                listener.onBackgroundSelected(backgrounds.get(pos));
                // This reads the position again; within one click it equals pos.
                setSelectedPath(backgrounds.get(getAdapterPosition()).path);
            }
        }

    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(Background texture);
    }
}
