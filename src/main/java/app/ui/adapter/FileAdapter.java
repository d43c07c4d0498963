/*
 * Lists design folders, each shown by its name with the preview.png inside it loaded by Glide. A
 * click sends the folder to FileActionListener, and a long click sends its position as well. An
 * optional "more" button forwards the folder and the button view to MoreListener. setFiles keeps
 * the caller's list object, and neither setFiles nor removeAt notifies, so the caller must refresh
 * the view.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.ItemDesignFileBinding;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    public List<File> files = new ArrayList<>();
    public FileActionListener listener;
    public MoreListener moreListener;

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // Each entry is a folder; the text shown is its last path segment.
        File fileDir = files.get(position);
        // design name
        String name = fileDir.getName();
        // preview path
        File previewFile = new File(fileDir, "preview.png");
        Glide.with(holder.itemView.getContext())
                .load(previewFile)
                .into(holder.binding.imageView);
        holder.binding.textView.setText(name);
        // The "more" button shows only where a screen handles it.
        holder.btnMore.setVisibility(moreListener == null ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_file, parent, false);
        return new FileViewHolder(view);
    }


    /**
     * An out-of-range index throws IndexOutOfBoundsException, which is caught and printed, so the
     * list is left unchanged. The list is shared with the caller of setFiles, so a removal also
     * shows in that list, and the caller must still notify the adapter.
     */
    public void removeAt(int position) {
        try {
            files.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFiles(List<File> files) {
        // This stores a reference, not a copy.
        this.files = files;
    }

    public void setListener(FileActionListener listener) {
        this.listener = listener;
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MoreListener {
        void onMoreClick(File file, View anchor);
    }

    public interface FileActionListener {
        void onFileClick(File file);

        /**
         * The position lets the handler pass it back to removeAt.
         */
        void onFileLongClick(int position, File file);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ItemDesignFileBinding binding;
        public View btnMore;

        public FileViewHolder(View itemView) {
            super(itemView);
            binding = ItemDesignFileBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(this::onItemLongClick);
            // The layout must contain btn_more, or the listener call on the next line would fail
            // on null.
            btnMore = itemView.findViewById(R.id.btn_more);
            btnMore.setOnClickListener(v -> {
                // The position is read when the click happens, so a moved row still reports its
                // current file.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) moreListener.onMoreClick(files.get(getAdapterPosition()), v);
            });
        }

        private void onItemClick(View view) {
            // No null checks; listener must be set. A click without a position is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onFileClick(files.get(getAdapterPosition()));
        }

        public final boolean onItemLongClick(View view) {
            // Returning true even when the position is unknown consumes the long click, so no
            // ordinary click follows it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            listener.onFileLongClick(getAdapterPosition(), files.get(getAdapterPosition()));
            return true;
        }
    }
}
