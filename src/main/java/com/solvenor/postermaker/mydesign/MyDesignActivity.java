/*
 * Lists saved design folders in a two-column grid and hands the chosen one back to the calling
 * screen as its result. The folders are read and sorted once in onCreate. Long-press actions share
 * the click path for open. Delete removes the folder from disk and from the adapter, then rechecks
 * the empty message.
 */
package com.solvenor.postermaker.mydesign;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.art.FileStore;
import app.binding.MyDesignBinding;
import app.dialog.DesignFileActionDialog;
import app.ui.adapter.FileAdapter;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * My designs: the design folders that SaveDesignTask wrote under files/designFile, newest first. A
 * tap returns the folder as key_folder_path (with KEY_TEMPLATE_FREE) to the caller, which opens
 * the editor; a long press offers open and, when started with key_allow_delete, delete.
 */
public class MyDesignActivity extends AppCompatActivity implements FileAdapter.FileActionListener {
    public MyDesignBinding binding;
    public FileAdapter adapter;
    /**
     * Set once from the intent; it both hides the delete action and guards deleteDesign.
     */
    public boolean allowDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        allowDelete = getIntent().getBooleanExtra("key_allow_delete", false);

        FileStore fileStore = FileStore.getInstance(this);
        // The designFile folder is created if absent, so a first run yields an empty list and the
        // empty message rather than a missing folder.
        List<File> folders = fileStore.getListDir(fileStore.createFolder(fileStore.getRootDir(), "designFile"));
        // Comparing b to a sorts newest first: a modified at 100 and b at 200 gives a positive
        // value, so b comes before a.
        Collections.sort(folders, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter = new FileAdapter();
        adapter.setFiles(folders);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        // Must run after the adapter has its files, since it reads the adapter's item count.
        showMessageIfEmpty();
    }

    private void showMessageIfEmpty() {
        binding.layoutMessage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFileClick(File file) {
        Intent data = new Intent();
        // The caller gets the folder path, not a File, so it can rebuild the design from the JSON
        // and images inside.
        data.putExtra("key_folder_path", file.getPath());
        // Drafts open as not free, as on the new home's design list.
        data.putExtra("KEY_TEMPLATE_FREE", !file.getName().startsWith("Draft_"));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFileLongClick(int position, File file) {
        DesignFileActionDialog dialog = DesignFileActionDialog.show(this)
                .setOpenListener(v -> onFileClick(file))
                .setDeleteListener(v -> deleteDesign(position, file));
        // Delete stays hidden unless the caller allowed it; open is always offered.
        dialog.binding.tvDelete.setVisibility(allowDelete ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void deleteDesign(int position, File folder) {
        // Repeats the permission check so delete never runs for a caller that did not allow it.
        if (!allowDelete) {
            return;
        }
        // The whole folder goes, the design JSON with the layer images it names.
        FileStore.getInstance(this).deleteRecursive(folder);
        // Removing from the adapter before notifying keeps its count in step with the removed-row
        // notice; position is the row that was long-pressed.
        adapter.removeAt(position);
        adapter.notifyItemRemoved(position);
        // Shows the empty message once the last design is deleted.
        showMessageIfEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow only closes this screen, returning to the caller with no result
        // set.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
