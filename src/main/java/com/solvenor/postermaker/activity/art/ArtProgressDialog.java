/*
 * A progress dialog for one art download. Callers reset it, feed it progress, and then report
 * completion or an error. The failed flag links those calls: once showDownloadError sets it,
 * showDownloadComplete does nothing until resetProgress clears it. So a download that errors keeps
 * the dialog open showing the error text instead of running the completion listener.
 */
package com.solvenor.postermaker.activity.art;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * Shows one art downloading: its thumbnail and a bar. Completing runs the listener, unless the
 * download failed since the last reset.
 */
public class ArtProgressDialog extends Dialog {
    private ImageView imgThumb;
    private ProgressBar progressBar;
    private TextView tvStatus;
    private Runnable onComplete;
    /**
     * The flag is volatile, so a failure recorded on one thread is seen when completion is checked
     * on another.
     */
    private volatile boolean failed;

    public ArtProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_art_progress);
        imgThumb = findViewById(R.id.imgThumb);
        progressBar = findViewById(R.id.progressBar);
        tvStatus = findViewById(R.id.tvStatus);
    }

    public void setThumbnail(String path) {
        Glide.with(getContext()).load(path).into(imgThumb);
    }

    /**
     * Call this before each new download. It clears a previous failure, which would otherwise
     * block completion.
     */
    public void resetProgress() {
        failed = false;
        progressBar.setProgress(0);
        tvStatus.setText(R.string.dowloading_data);
    }

    /** Safe from a worker thread: ProgressBar posts its own redraw. */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setOnCompleteListener(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void showDownloadComplete() {
        // After a failure, completion is ignored and the error text stays on screen.
        if (failed) return;
        // The dialog is dismissed before the listener runs, so the listener can open the next
        // screen without this dialog still on top.
        dismiss();
        if (onComplete != null) onComplete.run();
    }

    public void showDownloadError() {
        failed = true;
        tvStatus.setText(R.string.something_wrong);
        // After an error the dialog becomes cancelable, so the back key can close it.
        setCancelable(true);
    }
}
