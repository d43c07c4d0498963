/*
 * Lists the posters the app exported to the shared Pictures collection, in a two-column grid.
 * onCreate queries MediaStore once and fills the adapter. Each Image keeps its MediaStore id, from
 * which uriOf builds the content uri used to view, share and delete it. Delete asks the content
 * resolver to remove the row, then drops it from the adapter and rechecks the empty message.
 */
package com.solvenor.postermaker.mydesign;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.FileActionsPopupBinding;
import app.binding.MyDesignImageBinding;
import app.ui.adapter.ImageAdapter;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My posters: the images SaveImageTask exported to MediaStore's Pictures/PosterMaker, newest first.
 * A tap opens one in a viewer; a long press offers share and, when started with key_allow_delete,
 * delete.
 */
public class MyDesignImageActivity extends AppCompatActivity implements ImageAdapter.ImageListener {
    public MyDesignImageBinding binding;
    public ImageAdapter adapter;
    /**
     * Set once from the intent; it both hides the delete button and guards deleteImage.
     */
    public boolean allowDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyDesignImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        allowDelete = getIntent().getBooleanExtra("key_allow_delete", false);

        adapter = new ImageAdapter();
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        // The bar is shown and hidden around a query that runs in this same call.
        binding.progressBar.setVisibility(View.VISIBLE);
        adapter.setImages(loadImages());
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);
        showMessageIfEmpty();
    }

    /** The rows of the PosterMaker bucket whose file still exists. */
    public List<Image> loadImages() {
        List<Image> images = new ArrayList<>();
        // Column order fixes the cursor indices below: 0 is the id, 1 the display name, 2 the file
        // path.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // Only rows in the PosterMaker bucket are selected, sorted by time added descending, so
        // the newest poster comes first; try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{"PosterMaker"},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The query may return null, in which case the list stays empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(2);
                // Rows whose file was removed outside the app, or which have no path, are skipped
                // so the grid shows no broken images.
                if (path != null && new File(path).exists()) {
                    // Every image starts unselected.
                    images.add(new Image(cursor.getLong(0), cursor.getString(1), path, false));
                }
            }
        }
        return images;
    }

    private void showMessageIfEmpty() {
        binding.layoutMessage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public static Uri uriOf(Image image) {
        // Appends the row id to the external images uri: id 42 gives the images uri followed by
        // "/42".
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.id);
    }

    @Override
    public void onImageClicked(Image image) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The content uri, with a read grant, lets the viewer app open the image.
        intent.setDataAndType(uriOf(image), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onImageLongClicked(int position, Image image) {
        FileActionsPopupBinding actions = FileActionsPopupBinding.inflate(LayoutInflater.from(this));
        // Passing true makes the popup focusable, so a touch outside it dismisses it.
        PopupWindow popup = new PopupWindow(actions.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Delete shows only when the caller allowed it; share is always offered.
        actions.btnDelete.setVisibility(allowDelete ? View.VISIBLE : View.GONE);
        actions.btnShare.setOnClickListener(v -> {
            // Each action dismisses the popup first so it does not linger over the next screen.
            popup.dismiss();
            shareImage(image);
        });
        actions.btnDelete.setOnClickListener(v -> {
            popup.dismiss();
            deleteImage(image);
        });
        // The row's view is null when that position is not laid out, so the popup falls back to
        // hanging from the toolbar.
        View anchor = binding.recyclerView.getLayoutManager().findViewByPosition(position);
        popup.showAsDropDown(anchor != null ? anchor : binding.toolbar);
    }

    public void shareImage(Image image) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        // Shares the MediaStore uri rather than the file path, with a read grant for the receiving
        // app.
        share.putExtra(Intent.EXTRA_STREAM, uriOf(image));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.older_share_with)));
    }

    public void deleteImage(Image image) {
        // Repeats the permission check so delete never runs for a caller that did not allow it.
        if (!allowDelete) {
            return;
        }
        // Deleting the MediaStore row also removes the stored image.
        getContentResolver().delete(uriOf(image), null, null);
        adapter.remove(image);
        // A full refresh, since only the Image object is known here, not its row position.
        adapter.notifyDataSetChanged();
        showMessageIfEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
