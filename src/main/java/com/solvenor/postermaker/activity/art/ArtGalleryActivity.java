/*
 * Lets the user pick an art item from tabbed categories and returns the chosen file's absolute
 * path to the caller as an activity result. On creation the catalogue is downloaded first when the
 * stored art data is empty; otherwise it is read straight away. LoadCategoriesTask then fills the
 * view model and sets the pager's page count. Picking an item downloads it if its file is missing
 * and shows a progress dialog; once that completes, an interstitial request runs before
 * returnArtResult finishes the activity. Locked items go through a rewarded ad whose
 * ArtRewardCallback re-enters selectArt when the reward is granted.
 */
package com.solvenor.postermaker.activity.art;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.lifecycle.ViewModelProvider;

import com.lanbenix.tormezo.AdFrequencyManager;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solvenor.postermaker.base.BaseRewardedActivity;
import com.solvenor.postermaker.model.Art;
import com.solvenor.postermaker.model.ArtCategory;

import java.io.IOException;
import java.util.List;

import ads.AdConsentHelper;
import app.art.AppPrefs;
import app.art.ArtDataLoader;
import app.art.ArtDownloader;
import app.art.ArtUtils;
import app.art.DownloadArtCallback;
import app.binding.ActivityArtGalleryBinding;
import app.dialog.DialogBuilder;

public class ArtGalleryActivity extends BaseRewardedActivity implements ArtFragment.ArtListener {
    /**
     * Result extra key; its value is the absolute path from Art.getLocalFile.
     */
    public static final String EXTRA_ART_PATH = "KEY_ART_PATH";
    private ActivityArtGalleryBinding binding;
    /**
     * Created lazily on the first selection that needs a download and reused afterwards, so each
     * selection must reset its progress and thumbnail.
     */
    private ArtProgressDialog progressDialog;
    private ArtPagerAdapter adapter;
    /**
     * Holds the category list that tab titles read; it is filled only when LoadCategoriesTask
     * finishes with a non-empty list.
     */
    private ArtViewModel viewModel;

    @Override
    public void applyInsets(@NonNull Insets insets) {
        // Pads the whole root by the insets, so the toolbar and tabs sit inside them.
        binding.getRoot().setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public View getContentView() {
        // binding is assigned only here, so onCreate's use of binding.toolbar after super.onCreate
        // depends on the base class having called this during super.onCreate.
        binding = ActivityArtGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        // position indexes the view model's category list; it stays in range because the adapter
        // count is set to that list's size together with setCategories.
        tab.setText(viewModel.getCategories().get(position).getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ArtViewModel.class);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.select_art);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Tabs are attached before any data exists; the adapter starts with 0 pages and grows when
        // the categories load.
        setupTabs();
        // Empty stored art data means the catalogue must be fetched first, and DownloadCallback
        // starts LoadCategoriesTask on success.
        if (TextUtils.isEmpty(AppPrefs.getInstance(this).getArtData())) {
            showDownloadDialog();
        } else {
            new LoadCategoriesTask().execute();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Every item is reported as handled, not only the home button.
        return true;
    }

    void showDownloadDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setLoadingText(R.string.dowloading_data);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The loader runs on a worker thread; DownloadCallback posts its dialog and UI work back
        // to the UI thread.
        Thread thread = new Thread(() -> {
            downloadArtData(dialog);
        });
        thread.start();

    }

    private void downloadArtData(AlertDialog dialog) {
        ArtDataLoader.loadArtData(ArtGalleryActivity.this, new DownloadCallback(this, dialog));
    }


    private void setupTabs() {
        adapter = new ArtPagerAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                (tab, position) -> setTabTitle(tab, position)
        ).attach();
    }

    @Override
    public void onArtSelected(Art art) {
        selectArt(art);
    }

    /** A locked art: offered once for a rewarded ad. */
    @Override
    public void onArtPreview(Art art) {
        showWatchAdDialog(art);
    }

    public void selectArt(Art art) {
        // An art already on disk skips the progress dialog and goes straight to the ad-then-return
        // path.
        boolean isArtDownloaded = ArtDownloader.isArtDownloaded(this, art);
        if (isArtDownloaded) {
            showAdThenReturn(art);
        } else {
            if (progressDialog == null) {
                progressDialog = new ArtProgressDialog(this);
            }
            progressDialog.show();
            // Not cancelable, so the user cannot leave the dialog while the download and the
            // animation run.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setThumbnail(art.getThumbPath());
            // The reused dialog may still hold the previous selection's progress or error state.
            progressDialog.resetProgress();
            try {
            ArtUtils.INSTANCE.downloadArt(this, art, new DownloadArtCallback() {
                @Override
                public void onStart() {
                    // The dialog's complete listener, not onSuccess, is what leads to
                    // requestArtAccess.
                    progressDialog.setOnCompleteListener(() -> requestArtAccess(art));
                    Thread thread = new Thread(() -> {
                        simulateProgress();
                    });
                    thread.start();

                }

                // The download reports up to 10%; the rest of the bar is animated here.
                private void simulateProgress() {
                    // 91 steps of 50 ms each, so the bar takes about 4.5 seconds to go from 10 to
                    // 100 whatever the real download time.
                    for (int i = 10; i <= 100; i++) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception ignored) {

                        }
                        progressDialog.updateProgress(i);
                    }
                    // The completed state is posted to the UI thread once the loop ends.
                    runOnUiThread(this::onProgressComplete);

                }

                private void onProgressComplete() {
                    progressDialog.showDownloadComplete();
                }

                @Override
                public void onProgress(int progress) {
                    // Scales real progress down with integer division, e.g. 75 becomes 7, so
                    // download progress only fills the first tenth of the bar.
                    progressDialog.updateProgress(progress / 10);
                }

                @Override
                public void onFailure() {
                    // The network toast is only shown when there is no connection; the error
                    // state of the dialog is shown either way.
                    if (!ArtDownloader.isNetworkAvailable(ArtGalleryActivity.this)) {
                        Toast.makeText(ArtGalleryActivity.this, R.string.error_internet, Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.showDownloadError();
                }

                @Override
                public void onSuccess() {

                }

                private void requestArtAccess(Art art) {
                    if (AdConsentHelper.isPremium(ArtGalleryActivity.this)) {
                        showAdThenReturn(art);
                    } else {
                        // Non-premium users get an interstitial request here, and its callback
                        // reaches showAdThenReturn, which makes a second request before the result
                        // is returned.
                        AdFrequencyManager.getInstance().showInterstitialAd(ArtGalleryActivity.this, () -> openArt(art));
                    }
                }

                private void openArt(Art art) {
                    showAdThenReturn(art);
                }

            });
            } catch (IOException e) {
                // An IOException thrown while starting the download shows the same error state as
                // onFailure.
                progressDialog.showDownloadError();
            }
        }

    }

    public void showWatchAdDialog(Art art) {
        // Non-cancelable so the user must choose; declining just closes the dialog and nothing is
        // selected.
        new AlertDialog.Builder(this)
                .setTitle(R.string.one_time_use)
                .setMessage(R.string.use_Premium_art_by_watch_ads)
                .setCancelable(false)
                .setPositiveButton(R.string.watch_now, (dialog, which) -> onWatchAdConfirmed(art, dialog, which))
                .setNegativeButton(R.string.no_thanks, ArtGalleryActivity::onDeclineClicked)
                .create()
                .show();
    }

    private void onWatchAdConfirmed(
            Art art,
            DialogInterface dialog,
            int which
    ) {
        // A granted reward calls selectArt for the same art, so the locked item then follows the
        // normal download and return path.
        BaseRewardedActivity
                .showRewardedAd(this, new ArtRewardCallback(this, art));
    }

    private static void onDeclineClicked(DialogInterface dialog, int which) {
    }

    public class LoadCategoriesTask extends AsyncTask<String, Integer, List<ArtCategory>> {
        AlertDialog dialog;

        public LoadCategoriesTask() {
            DialogBuilder builder = new DialogBuilder(ArtGalleryActivity.this);
            builder.setLoadingText(R.string.loading);
            dialog = builder.create();
        }

        @Override
        protected List<ArtCategory> doInBackground(String... strings) {
            // The catalogue's category order becomes the tab order.
            return ArtDataLoader.getCategories(ArtGalleryActivity.this.getApplicationContext());
        }

        @Override
        protected void onPostExecute(List<ArtCategory> arts) {
            super.onPostExecute(arts);
            // An empty list leaves the pager at its current page count and the view model
            // unchanged, so on first load no tabs appear.
            if (!arts.isEmpty()) {
                // One ArtFragment page per category, reading its arts from the view model.
                viewModel.setCategories(arts);
                adapter.setItemCount(arts.size());
            }


            // The loading dialog is dismissed only while the activity is still alive.
            if (!ArtGalleryActivity.this.isDestroyed()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is skipped for a finishing or destroyed activity, for example when
            // DownloadCallback starts the task after the user has left.
            if (!ArtGalleryActivity.this.isFinishing() && !ArtGalleryActivity.this.isDestroyed()) {
                dialog.show();
            }
        }
    }


    @Override
    public void onAdDismissed() {

    }

    private void showAdThenReturn(Art art) {
        // The result is returned from the interstitial manager's completion callback, so the
        // activity finishes only once that callback runs.
        AdFrequencyManager.getInstance().showInterstitialAd(this, () -> returnArtResult(art));

    }

    private void returnArtResult(Art art) {

        Intent intent = new Intent();
        // The caller receives only the absolute path of the local file, not the Art itself.
        String artPath = art.getLocalFile(this).getAbsolutePath();
        intent.putExtra(EXTRA_ART_PATH, artPath);
        // This is the only place a result is set, so backing out without a pick leaves the default
        // canceled result.
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }


}
