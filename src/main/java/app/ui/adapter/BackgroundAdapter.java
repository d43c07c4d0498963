/*
 * Lists Background items whose path is a file name inside the app's background asset folder, loads
 * each thumbnail with Glide, and shows a lock icon on positions 6 and up while locking is on. The
 * view holder turns a tap into selectedBackground and a call on the BackgroundListener, choosing
 * the locked or normal callback by the same position rule used in binding. Taps made before a
 * listener is set are dropped. setBackgrounds copies the given items into the adapter's own list,
 * and setLockEnabled rebinds every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Background;

import java.util.ArrayList;
import java.util.List;

import app.binding.TextureItemBinding;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public List<Background> backgrounds = new ArrayList<>();
    public BackgroundListener listener;

    public Context context;
    public boolean lockEnabled;
    public Background selectedBackground;

    public BackgroundAdapter(Context context, boolean lockEnabled){
        this.context = context;
        this.lockEnabled = lockEnabled;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        Background background = backgrounds.get(position);

        Glide.with(context)
                .load(Uri.parse("file:///android_asset/background/"+background.path))
                .into(holder.binding.imageView);
        if (lockEnabled) {
            // This threshold must match the one in onItemClick. For example, position 6 both shows
            // the lock here and triggers onLockedBackgroundClicked there.
            if (position >= 6) {
                holder.binding.imgLock.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgLock.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps each cell the same size whether or not it is
            // locked.
            holder.binding.imgLock.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
        return new BackgroundViewHolder(view);
    }

    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
    }

    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder{
        public TextureItemBinding binding;
        public BackgroundViewHolder(View itemView) {
            super(itemView);
            binding = TextureItemBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // With no listener this returns before selectedBackground is touched, so the earlier
            // selection stays.
            if (listener == null)
                return;
            int selecting = getAdapterPosition();
            // Skips taps on a holder whose item is being removed or not yet laid out.
            if (selecting == RecyclerView.NO_POSITION)
                return;
            selectedBackground = backgrounds.get(selecting);
            if (lockEnabled && selecting >=6){
                listener.onLockedBackgroundClicked(selectedBackground);
            }else {
                listener.onBackgroundClicked(selectedBackground);
            }
        }
    }
    public interface BackgroundListener{
        void onLockedBackgroundClicked(Background background);
        void onBackgroundClicked(Background background);
    }

    public void setLockEnabled(boolean enabled){
        this.lockEnabled = enabled;
        // Lock visibility depends on every position, so all rows are rebound.
        notifyDataSetChanged();
    }
}
