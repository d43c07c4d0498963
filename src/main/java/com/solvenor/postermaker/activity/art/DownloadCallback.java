/*
 * Handles the outcome of the catalogue data download started by
 * ArtGalleryActivity.showDownloadDialog. On success the loading dialog is dismissed and
 * LoadCategoriesTask starts; on failure it is dismissed and an error dialog appears, whose Try
 * again restarts the whole download with a fresh loading dialog while Cancel closes the gallery.
 * UI work is posted with runOnUiThread because the download was started on a worker thread.
 */
package com.solvenor.postermaker.activity.art;

import androidx.appcompat.app.AlertDialog;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import app.art.ArtDataLoader;
import app.art.ArtDownloader;

public class DownloadCallback implements ArtDataLoader.DataLoadCallback {

    private final ArtGalleryActivity activity;
    private final AlertDialog dialog;

    public DownloadCallback(ArtGalleryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDownloadSucceeded() {
        activity.runOnUiThread(() -> hideProgressIfVisible(dialog));
        activity.new LoadCategoriesTask().execute();
    }

    @Override
    public void onDownloadFailed() {
        activity.runOnUiThread(() -> hideProgressDialog(dialog));
        String message;
        // The message is chosen on the calling thread: with no network the user is asked to
        // connect, otherwise a generic error is shown.
        if (!ArtDownloader.isNetworkAvailable(activity)) {
            message = activity.getString(R.string.connect_internet);
        } else {
            message = activity.getString(R.string.something_wrong);
        }

        activity.runOnUiThread(() -> showErrorDialog(message));
    }

    private void hideProgressIfVisible(AlertDialog progressDialog) {
        // The activity may have finished while the download ran, so the dialog is touched only
        // while the activity is alive and the dialog is showing.
        if (!activity.isDestroyed() && !activity.isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    private void hideProgressDialog(AlertDialog progressDialog) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showErrorDialog(String message) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(message)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        // Cancel finishes the gallery without setting a result.
                        activity.finish();
                    })
                    .setPositiveButton("Try again", (dialog, which) -> {
                        dialog.dismiss();
                        activity.showDownloadDialog();
                    })
                    .create()
                    .show();
        }

    }
}
