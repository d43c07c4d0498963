package com.solvenor.postermaker.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanbenix.tormezo.AdFrequencyManager;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solvenor.postermaker.base.BaseRewardedActivity;
import com.solvenor.postermaker.model.Art;
import com.solvenor.postermaker.model.ArtCategory;

import da.CategoryPagerAdapter;
import ga.ArtGalleryBinding;
import ha.ArtFragmentFactory;
import ia.ViewPagerHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import na.AppPreferences;
import na.ArtCategoryRepository;
import na.ArtDataLoader;
import na.ArtDownloader;
import na.PremiumManager;

import oa.ArtProgressDialog;
import oa.ProgressDialogBuilder;

/**
 * Lets the user pick a piece of art from tabbed categories and returns its local file path to the
 * caller under EXTRA_ART_PATH with RESULT_OK.
 */
public class ArtGalleryActivity extends BaseRewardedActivity implements ArtFragmentFactory.ArtSelectionListener {
    public static final String EXTRA_ART_PATH = "KEY_ART_PATH";
    private ArtGalleryBinding binding;
    private ArtProgressDialog progressDialog;
    private CategoryPagerAdapter adapter;

    @Override
    protected View createContentView() {
        binding = ArtGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Z0(binding.toolbar);
        if (P0() != null) {
            P0().y0(R.string.select_art);
            P0().X(true);
            P0().b0(true);
            P0().j0(R.drawable.ic_back);
        }

        // The adapter must exist before LoadCategoriesTask runs, because onPostExecute adds
        // fragments to it.
        setupTabs();
        // Empty stored art data means the catalogue has never been fetched, so it is downloaded
        // first; the categories are loaded only after that succeeds.
        if (TextUtils.isEmpty(AppPreferences.getInstance(this).getArtData())) {
            showDownloadDialog();
        } else {
            new LoadCategoriesTask().execute();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().p();
        }
        // Returns true for every item, so no menu item falls through to the superclass.
        return true;
    }

    void showDownloadDialog() {
        ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
        builder.setLoadingMessage(getString(R.string.dowloading_data));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The catalogue download runs off the UI thread; DownloadCallback moves dialog and UI work
        // back with runOnUiThread.
        Thread thread = new Thread(() -> {
            downloadArtData(dialog);
        });
        thread.start();

    }

    private void downloadArtData(AlertDialog dialog) {
        ArtDataLoader.loadArtData(ArtGalleryActivity.this, new DownloadCallback(this, dialog));
    }


    private void setupTabs() {
        adapter = new CategoryPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                (tab, position) -> setTabTitle(tab, position)
        ).attach();
        ViewPagerHelper.setup(ViewPagerHelper.getInnerView(binding.viewPager));
    }

    @Override
    public void selectArt(Art art) {
        // Art already on disk skips the download dialog and goes straight to the ad and the
        // result.
        boolean isArtDownloaded = ArtDownloader.isArtDownloaded(this, art);
        if (isArtDownloaded) {
            showAdThenReturn(art);
        } else {
            // One progress dialog is reused across selections; resetProgress clears the previous
            // art's bar before the new download starts.
            if (progressDialog == null) {
                progressDialog = new ArtProgressDialog(this);
            }
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setThumbnail(art.getThumbPath());
            progressDialog.resetProgress();
            ArtDownloader.downloadArt(this, art, new ArtDownloader.ArtDownloadCallback() {
                @Override
                public void onDownloadStarted() {
                    // The listener is set when the download starts, so finishing the bar later
                    // opens the art that was just fetched.
                    progressDialog.setOnCompleteListener(() -> requestArtAccess(art));
                    Thread thread = new Thread(() -> {
                        simulateProgress();
                    });
                    thread.start();

                }

                // The download reports up to 10%; the rest of the bar is animated here.
                private void simulateProgress() {
                    // Sleeps 50 ms per step for 91 steps, about 4.5 seconds, from 10% to 100%;
                    // this runs on a worker thread and only the completion call goes back to the
                    // UI thread.
                    for (int i = 10; i <= 100; i++) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception ignored) {

                        }
                        progressDialog.updateProgress(i);
                    }
                    runOnUiThread(this::onProgressComplete);

                }

                private void onProgressComplete() {
                    progressDialog.showDownloadComplete();
                }

                @Override
                public void onDownloadProgress(int progress) {
                    // Scales real progress into the first tenth of the bar, so 100 reported
                    // becomes 10, where the simulated part takes over.
                    progressDialog.updateProgress(progress / 10);
                }

                @Override
                public void onDownloadFailed(boolean isUrlCorrect, String urlPath) {
                    // The network toast is only shown when the URL was valid; the error state of
                    // the dialog is shown either way.
                    if (isUrlCorrect) {
                        Toast.makeText(ArtGalleryActivity.this, R.string.error_internet, Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.showDownloadError();
                }

                @Override
                public void onDownloadCancelled() {

                }

                private void requestArtAccess(Art art) {
                    // Premium users still pass through showAdThenReturn, so both branches show an
                    // interstitial before the result.
                    if (PremiumManager.getInstance().isPremium()) {
                        showAdThenReturn(art);
                    } else {
                        AdFrequencyManager.getInstance().showInterstitialAd(ArtGalleryActivity.this, () -> openArt(art));
                    }
                }

                private void openArt(Art art) {
                    showAdThenReturn(art);
                }

            });
        }

    }

    @Override
    public void showWatchAdDialog(Art art) {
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
        // Granting the reward calls selectArt again through ArtRewardCallback, which downloads the
        // art if needed.
        BaseRewardedActivity
                .showRewardedAd(this, new ArtRewardCallback(this, art));
    }

    private static void onDeclineClicked(DialogInterface dialog, int which) {
    }

    /**
     * Builds one fragment per category in the background and adds them to the pager on the UI
     * thread.
     */
    public class LoadCategoriesTask extends AsyncTask<String, Integer, Map<ArtCategory, Fragment>> {
        AlertDialog dialog;

        public LoadCategoriesTask() {
            ProgressDialogBuilder builder = new ProgressDialogBuilder(ArtGalleryActivity.this);
            builder.setLoadingMessageRes(R.string.loading);
            dialog = builder.create();
        }

        @Override
        protected Map<ArtCategory, Fragment> doInBackground(String... strings) {
            // LinkedHashMap keeps the repository's category order, which becomes the tab order.
            Map<ArtCategory, Fragment> categoryMap = new LinkedHashMap<>();

            List<ArtCategory> categoryList = ArtCategoryRepository.getInstance(ArtGalleryActivity.this)
                    .getCategories(ArtGalleryActivity.this.getApplicationContext());
            for (ArtCategory category : categoryList) {
                categoryMap.put(category, ArtFragmentFactory.newInstance(category));
            }

            return categoryMap;
        }

        @Override
        protected void onPostExecute(Map<ArtCategory, Fragment> arts) {
            super.onPostExecute(arts);
            // An empty category list leaves the pager unchanged, but the loading dialog is still
            // dismissed.
            if (!arts.isEmpty()) {
                for (ArtCategory key : arts.keySet()) {
                    Fragment fragment = arts.get(key);
                    adapter.addFragment(fragment, key.getName());
                }
                adapter.notifyDataSetChanged();
            }


            // Dismissing a dialog after the activity is destroyed would touch a window that is
            // gone, so the check guards it.
            if (!ArtGalleryActivity.this.isDestroyed()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A dialog cannot be shown for an activity that is finishing or destroyed.
            if (!ArtGalleryActivity.this.isFinishing() && !ArtGalleryActivity.this.isDestroyed()) {
                dialog.show();
            }
        }
    }


    @Override
    public void onAdDismissed() {

    }

    private void showAdThenReturn(Art art) {
        // The result is set and the activity finished only after the interstitial completes.
        AdFrequencyManager.getInstance().showInterstitialAd(this, () -> returnArtResult(art));

    }

    private void returnArtResult(Art art) {

        Intent intent = new Intent();
        // The path points to where ArtDownloader stores this art; every caller reaches it only
        // once the art is downloaded.
        String artPath = ArtDownloader.getArtFile(this, art).getAbsolutePath();
        intent.putExtra(EXTRA_ART_PATH, artPath);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }


}
