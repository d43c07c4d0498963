/*
 * Lists design folders, showing each folder's preview.png image and its name, and forwards taps
 * and long presses to OnDesignClickListener. setFolders keeps the caller's list itself, and
 * removeItem removes from that same list, so the caller's list changes too. Neither the setter nor
 * removeItem notifies the RecyclerView; the refresh is left to the caller.
 */
package com.solvenor.postermaker.adapter;

import a.b.j0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.d.a.b_2;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDesignAdapter extends RecyclerView.Adapter<MyDesignAdapter.DesignViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setFolders is called.
     */
    private List<File> folders = new ArrayList<>();
    private OnDesignClickListener listener;
    public void setFolders(List<File> folders) {
        this.folders = folders;
    }

    public void setListener(OnDesignClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(@j0 DesignViewHolder holder, int position) {
        File folder = folders.get(position);
        String folderName = folder.getName();
        // The preview is looked up directly inside the folder; for example, folder Poster1 gives
        // Poster1/preview.png.
        File projectFile = new File(folder, "preview.png");
        b_2.E(holder.itemView.getContext()).f(projectFile).k1(holder.mImageView);
        holder.mTextView.setText(folderName);
    }

    @j0
    @Override
    public DesignViewHolder onCreateViewHolder(@j0 ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_file, parent, false);
        return new DesignViewHolder(view);
    }

    public class DesignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView mImageView;
        @BindView(R.id.textView)
        public TextView mTextView;
        public DesignViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The folder is taken from the current list at the holder's current adapter
                    // position when the tap happens.
                    listener.onItemClick(folders.get(getAdapterPosition()));
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes both the index and the folder, so the listener can hand the index to
                    // removeItem. Returning true consumes the long press, so no ordinary click
                    // follows it.
                    listener.onItemLongClick(getAdapterPosition(), folders.get(getAdapterPosition()));
                    return true;
                }
            });
        }
    }

    public interface OnDesignClickListener{
        void onItemClick(File folder);
        void onItemLongClick(int position, File folder);
    }

    /**
     * Removes from the list shared with the caller, and later entries shift down by one; for
     * example, removing 1 from [A, B, C] leaves [A, C].
     */
    public void removeItem(int position){
        folders.remove(position);
    }
}
