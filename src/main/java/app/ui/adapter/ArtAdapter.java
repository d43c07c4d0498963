/*
 * Shows Art items as images loaded with Glide from each item's path, and marks every position from
 * 6 onward with a lock icon while locking is on. A tap goes through the view holder, which stores
 * the tapped item in selectedArt and reports it to the ArtListener as a plain or a locked click,
 * using the same position-6 rule as binding. setArts replaces the list contents, and
 * setLockEnabled switches the lock rule and rebinds every row.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Art;

import java.util.ArrayList;
import java.util.List;

import app.binding.ArtItemBinding;

public class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.ArtViewHolder> {
    /**
     * The adapter owns this list: setArts copies the given items into it and does not keep the
     * caller's list.
     */
    public List<Art> arts = new ArrayList<>();
    public ArtListener listener;
    public boolean lockEnabled;
    public Art selectedArt;

    public ArtAdapter(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }


    @Override
    public int getItemCount() {
        return arts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ArtViewHolder holder, int position) {
        Art art = arts.get(position);
        Glide.with(holder.itemView.getContext())
                .load(art.getPath())
                .into(holder.binding.imageView);
        if (lockEnabled) {
            // Positions 0 to 5 stay free. For example, position 5 hides the lock and position 6
            // shows it. onItemClick uses the same threshold, so the two must change together.
            if (position >= 6) {
                holder.binding.imgLock.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the lock view's space, so locked and free cells lay out alike.
                holder.binding.imgLock.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.binding.imgLock.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ArtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art, parent, false);
        return new ArtViewHolder(view);
    }

    public void setArts(List<Art> arts) {
        this.arts.clear();
        this.arts.addAll(arts);
    }

    public void setListener(ArtListener listener) {
        this.listener = listener;
    }

    public class ArtViewHolder extends RecyclerView.ViewHolder {
        public ArtItemBinding binding;

        public ArtViewHolder(View itemView) {
            super(itemView);
            binding = ArtItemBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // This is NO_POSITION while the holder's item is being removed or the adapter awaits a
            // layout, so such taps are dropped.
            int selecting = getAdapterPosition();
            if (selecting == RecyclerView.NO_POSITION) {
                return;
            }
            selectedArt = arts.get(selecting);
            if (lockEnabled && selecting >= 6) {
                // The listener is called here without a check, so setListener must run before the
                // first tap.
                listener.onLockedArtClicked(selectedArt);
            } else {
                listener.onArtClicked(selectedArt);
            }

        }
    }

    public interface ArtListener {
        void onArtClicked(Art art);

        void onLockedArtClicked(Art art);
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        // The lock icon may change on any row, so every row is rebound.
        notifyDataSetChanged();
    }
}
