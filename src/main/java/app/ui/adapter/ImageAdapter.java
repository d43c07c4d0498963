/*
 * Shows saved design images as thumbnails with their names, loading each image path with Glide.
 * Taps and long taps on a row go to the ImageListener with the Image at the holder's current
 * position, and long taps also pass that position. removeAt, remove and setImages change the list
 * the adapter displays; setImages keeps the caller's list itself rather than a copy.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Image;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemDesignFileBinding;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public List<Image> images = new ArrayList<>();
    public ImageListener listener;


    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Image image = images.get(position);
        String name = image.name;
        Glide.with(holder.itemView.getContext())
                .load(image.path)
                .into(holder.binding.imageView);
        holder.binding.textView.setText(name);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_file, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ItemDesignFileBinding binding;

        public ImageViewHolder(View itemView) {
            super(itemView);
            binding = ItemDesignFileBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
            // A long tap is handled separately from a plain tap and gets the row's position as
            // well.
            itemView.setOnLongClickListener(this::onItemLongClick);
        }

        private void onItemClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onImageClicked(images.get(getAdapterPosition()));
        }

        private boolean onItemLongClick(View view) {
            // Returning true consumes the long press even when there is no position, so no plain
            // click follows it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            listener.onImageLongClicked(getAdapterPosition(), images.get(getAdapterPosition()));
            return true;
        }
    }

    public void removeAt(int position) {
        // This only changes the list. Nothing here notifies the adapter, so the rows on screen
        // update only when a notify call is made.
        images.remove(position);
    }
    public void remove(Image image){
        // This removes the first element that equals the given image.
        images.remove(image);
    }

    public void setImages(List<Image> images) {
        // The caller's list is kept by reference, so later edits to it change what the adapter
        // shows.
        this.images = images;
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    public interface ImageListener {
        void onImageClicked(Image image);
        void onImageLongClicked(int position, Image image);
    }
}
