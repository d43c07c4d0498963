/*
 * Exports the current poster as a PNG in the shared Pictures area and then opens a details screen
 * for it. onPreExecute hides the grid and border, shows a progress dialog and captures the sticker
 * view as a bitmap on the UI thread; a CountDownLatch holds doInBackground until that capture is
 * done. doInBackground scales the bitmap to the poster's pixel size when there is one. It writes
 * through MediaStore on Android Q and later, or as a file in a Pictures subfolder before that.
 * onPostExecute shows the saved path or a failure toast, dismisses the dialog and restores the
 * grid.
 */
package app.poster;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.lanbenix.tormezo.AdFrequencyManager;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.mydesign.LogoDetailsActivity;
import com.solvenor.postermaker.wiget.LayerListView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.model.PosterRatio;
import com.xiaopo.flying.sticker.model.PosterSize;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import app.art.AppUtils;
import app.art.BitmapCache;
import app.art.UriHelper;
import app.art.FileStore;
import app.dialog.DialogBuilder;
import app.text.PathFormatter;

/**
 * The result is the Uri of the saved image, or null on any failure.
 */
public class SaveImageTask extends AsyncTask<String, Integer, Uri> {

    public Activity activity;
    public PosterRatio posterRatio;
    /**
     * Written on the UI thread by the capture code and read by doInBackground only after
     * bitmapLatch is released.
     */
    public Bitmap bitmap;
    public AlertDialog progressDialog;
    public boolean wasHandleVisible;
    /**
     * Used unchanged as the MediaStore display name or as the file name in the Pictures subfolder.
     */
    public String fileName;
    /**
     * Released when the capture has either produced a bitmap or given up with null.
     */
    private final CountDownLatch bitmapLatch = new CountDownLatch(1);

    public LayerListView layerListView;
    public StickerView stickerView;
    public Toolbar toolbar;

    public SaveImageTask(String fileName, PosterRatio posterRatio, Activity activity) {
        this.activity = activity;
        layerListView = activity.findViewById(R.id.layerListView);

        stickerView = this.activity.findViewById(R.id.stickerView);
        toolbar = this.activity.findViewById(R.id.toolbar);

        DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
        dialogBuilder.setLoadingText(R.string.saving_file);
        progressDialog = dialogBuilder.create();
        this.fileName = fileName;
        this.posterRatio = posterRatio;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        stickerView.clearSelection();

        // Border and grid are switched off before the capture below; only the grid state is kept
        // for onPostExecute.
        boolean wereStickerFrameVisible = stickerView.isShowBorder();
        if (wereStickerFrameVisible) {
            stickerView.setShowBorder(false);
        }
        wasHandleVisible = stickerView.isShowGrid();
        if (wasHandleVisible) {
            stickerView.setShowGrid(false);
            stickerView.invalidate();
        }
        progressDialog.show();
        // The bitmap must be taken on the UI thread, so the latch lets doInBackground wait for it
        // before it goes on.
        Runnable createBitmap = new Runnable() {
            @Override
            public void run() {
                try {
                    // A view with zero width or height cannot be captured, so the capture is tried
                    // once more a second later.
                    int w = stickerView.getWidth();
                    int h = stickerView.getHeight();
                    if (w > 0 && h > 0) {
                        bitmap = stickerView.createBitmap();
                        bitmapLatch.countDown();
                    } else {
                        // view not measured yet, try once more later
                        stickerView.postDelayed(() -> createBitmap(bitmapLatch), 1000L);
                    }
                } catch (Exception e) {
                    // A failed capture still releases the latch, with a null bitmap, so
                    // doInBackground returns null instead of waiting forever.
                    bitmap = null;
                    bitmapLatch.countDown();
                }
            }

            // The retry captures if the view now has a size and otherwise sets null. It releases
            // the latch in both cases, so there is at most one retry.
            public final void createBitmap(CountDownLatch mainLatch) {
                int w = stickerView.getWidth();
                int h = stickerView.getHeight();
                if (w > 0 && h > 0) {
                    bitmap = stickerView.createBitmap();
                } else {
                    bitmap = null;
                }
                mainLatch.countDown();
            }
        };

        // When this method is already on the view's thread, the work runs inline. A posted run
        // happens once onPreExecute returns and the UI thread is free.
        if (ViewCompat.isLaidOut(stickerView)) {
            createBitmap.run();
        } else {
            stickerView.post(createBitmap);
        }
    }

    @Override
    public Uri doInBackground(String... strings) {
        try {
            // Blocks the worker thread until the UI thread has filled bitmap or set it to null.
            bitmapLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (bitmap == null) return null;

        // A PosterSize scales the capture to its exact pixels: for example, a 1080x1080 capture
        // becomes 2000x2000 for a 2000x2000 size. A nonpositive size gives null, and other ratios
        // keep the view's pixels.
        if (posterRatio instanceof PosterSize) {
            if (((PosterSize) posterRatio).getWidth() <= 0 || ((PosterSize) posterRatio).getHeight() <= 0)
                return null;
            bitmap = Bitmap.createScaledBitmap(bitmap, ((PosterSize) posterRatio).getWidth(), ((PosterSize) posterRatio).getHeight(), true);
        }
        // From Android Q the image goes through MediaStore. The row is inserted with IS_PENDING 1,
        // the PNG is written to its stream, and IS_PENDING is set back to 0, so other apps only
        // see the image once it is complete.
        if (AppUtils.isAtLeastQ()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                    + File.separator + "PosterMaker");
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri insertUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);
            if (insertUri != null) {
                try {
                    OutputStream outputStream = activity.getContentResolver().openOutputStream(insertUri);
                    // lưu hình ảnh
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    // Clearing drops the earlier values, so the update only changes IS_PENDING.
                    contentValues.clear();
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                    activity.getContentResolver().update(insertUri, contentValues, null, null);
                    return insertUri;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Before Q the image is written straight into a subfolder of the public Pictures
            // folder and returned as a file Uri; the subfolder is made on first use.
            File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File fileDirectory = new File(picturesDirectory, "PosterMaker");
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
            File imageFile = new File(fileDirectory, fileName);
            try {
                FileStore fileStore = FileStore.getInstance(activity);
                fileStore.saveBitmapFile(imageFile, bitmap);
                return Uri.fromFile(imageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when the insert returned null or writing threw.
        return null;
    }

    /**
     * Asks the media scanner to index the image, then opens LogoDetailsActivity with the Uri under
     * key_image_uri and read permission granted.
     */
    public final void openLogoDetails(Uri uri) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        Intent intent = new Intent(activity, LogoDetailsActivity.class);
        intent.putExtra("key_image_uri", uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * When BitmapCache reports enabled, the details screen opens at once; otherwise an
     * interstitial ad is shown first and the screen opens from its callback.
     */
    public final void openLogoDetailsAfterAd(Uri uri, DialogInterface dialog, int which) {
        if (BitmapCache.getInstance().isEnabled()) {
            openLogoDetails(uri);
        } else {
            AdFrequencyManager.getInstance().showInterstitialAd(activity, () -> {
                openLogoDetails(uri);
            });
        }
    }

    @Override
    public void onPostExecute(Uri uri) {
        // Dialogs and new screens are only started while the activity is neither destroyed nor
        // finishing.
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            if (uri != null) {
                String path = UriHelper.getPath(activity, uri);
                String str = PathFormatter.getInstance().wrap(path);
                String message = activity.getResources().getString(R.string.save_image_at) + ":\n" + str;
                // A path that resolved to something other than UriHelper's fallback is shown in a
                // non-cancelable dialog whose OK button leads on through the ad step. A fallback
                // path opens the details screen straight away, with no dialog or ad.
                if (!path.equals(UriHelper.FALLBACK_PATH)) {
                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setCancelable(false)
                            .setNegativeButton(R.string.ok, (dialog, which) -> {
                                openLogoDetailsAfterAd(uri, dialog, which);
                            })
                            .create()
                            .show();
                } else {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    Intent intent = new Intent(activity, LogoDetailsActivity.class);
                    intent.putExtra("key_image_uri", uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                }
            } else {
                Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_LONG).show();
            }
        }

        // The progress dialog is dismissed even when the activity is finishing, as long as it is
        // not destroyed.
        if (!activity.isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // The grid state from before the export is restored in every outcome.
        stickerView.setShowGrid(wasHandleVisible);
        stickerView.invalidate();
    }
}
