/*
 * Drives the app's home screen: a toolbar, a navigation drawer and four tiles that open the poster
 * size chooser, templates, saved designs and saved design images, mostly after an ad shown through
 * AdFrequencyManager.showAdThen. When AppUtils.isRuntimePermissionNeeded() applies, storage and
 * internet actions first store a PermissionCallback in the shared permissionCallback field and
 * then request the permission. onRequestPermissionsResult later hands the outcome to whichever
 * callback was set last. Premium state is read from AdConsentHelper. Billing readiness, a finished
 * pro purchase or a discount purchase hides the banner and the Get Pro entries, while a
 * non-premium return from the purchase screen shows the discount dialog again.
 */
package com.solvenor.postermaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ads.AdConsentHelper;

import app.art.AdsInitializer;
import app.art.AppPrefs;
import app.art.AppUtils;
import app.art.AssetFontLoader;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.lanbenix.tormezo.AdFrequencyManager;
import com.lanbenix.tormezo.AdUnitIds;
import com.lanbenix.tormezo.MyExitNativeView;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.ChoosePosterSizeActivity;
import com.solvenor.postermaker.activity.design.DesignActivity;
import com.solvenor.postermaker.activity.iap.MyBaseBillingActivity;
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity;
import com.solvenor.postermaker.mydesign.MyDesignActivity;
import com.solvenor.postermaker.mydesign.MyDesignImageActivity;

import config.RemoteConfig;

import app.binding.ActivityMainMenuBinding;

import com.solvenor.postermaker.wiget.ExitConfirmDialog;

import app.discount.DiscountDialog;

import billing.giftbox.GiftBoxFloatingView;

import java.util.List;

import kotlin.Unit;

import utils.PromoUtils;
import utils.PurchaseManager;

public class MainMenuActivity extends MyBaseBillingActivity {
    /**
     * Request codes matched in onRequestPermissionsResult: the storage code rechecks through
     * hasPermissions(), and the internet code reads grantResults.
     */
    public static final int REQUEST_STORAGE = 2;
    public static final int REQUEST_INTERNET = 3;

    /**
     * A single slot shared by every permission flow. Each flow overwrites it just before
     * requesting and nothing clears it, so a result always goes to the callback set most recently.
     */
    public PermissionCallback permissionCallback;
    public DiscountDialog discountHelper;
    /**
     * Holds the floating gift box created in onCreate. It stays null unless both the discount gate
     * and the remote gift box flag allow it, and a successful purchase empties its children.
     */
    public GiftBoxFloatingView nativeAdView;

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires. On return, onDesignResult turns an OK result into a
     * DesignActivity launch.
     */
    public final ActivityResultLauncher<Intent> myDesignLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onDesignResult);
    /**
     * Opens ProPurchaseActivity. The result code is never read, because onProPurchaseResult checks
     * premium state directly.
     */
    public final ActivityResultLauncher<Intent> proPurchaseLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onProPurchaseResult);
    public ActivityMainMenuBinding binding;

    /**
     * Starts the store purchase for the given product and does nothing for a null product. The
     * callback ignores billingResult and purchases and acts only if isPremium() reports true when
     * it runs.
     */
    private void observePurchases(ProductDetails product) {
        if (product == null) return;
        launchPurchaseFlow(product, new BillingActivityLifeCycle.PurchaseCallback() {
            @Override
            public void onPurchaseResult(@NonNull BillingResult billingResult,   List<? extends Purchase> purchases) {
                if (isPremium()) {
                    // Ads are switched off both in the static AdUnitIds flag and in the stored
                    // consent state before the views are updated.
                    AdUnitIds.adsDisabled = true;
                    AdConsentHelper.setPremium(MainMenuActivity.this, true);
                    // The dialog is dismissed only while it is showing and the activity is neither
                    // finishing nor destroyed.
                    if (discountHelper != null && discountHelper.isShown()) {
                        if (!isFinishing() && !isDestroyed()) {
                            discountHelper.dismissDialog();
                        }
                    }
                    if (nativeAdView != null) {
                        nativeAdView.removeAllViews();
                    }
                    // Makes onPrepareOptionsMenu run again, which hides the toolbar Get Pro item.
                    invalidateOptionsMenu();
                    if (findViewById(R.id.banner) != null) {
                        findViewById(R.id.banner).setVisibility(View.GONE);
                    }
                    Toast.makeText(MainMenuActivity.this, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
    private void setupClickListeners() {
        // btnResetPurchase is hidden in onCreate but still wired here, and it leads to
        // TestBillingActivity.
        binding.btnResetPurchase.setOnClickListener(this::onGetProClick);
        binding.clCreatePoster.setOnClickListener(this::onPosterClick);
        binding.clTemplate.setOnClickListener(this::onTemplateClick);
        binding.clMyDesign.setOnClickListener(this::onMyDesignClick);
        binding.clMyPoster.setOnClickListener(this::onDesignClick);
    }
    /**
     * Does nothing unless PromoUtils allows the offer. Otherwise it builds a new dialog on each
     * call and replaces discountHelper. The dialog gets loadDiscountPurchase, which buys the same
     * product id, and showAdThenReturn, which shows an ad with no follow-up.
     */
    private void showDiscountOffer() {
        if (PromoUtils.canShowDiscount(this)) {
            discountHelper = new DiscountDialog(
                    this,
                    "pro_yearly_discount_2",
                    this::loadDiscountPurchase,
                    this::showAdThenReturn
            );
            discountHelper.show();
        }
    }

    @Override
    public void onBillingReady() {
        // Syncs the ad flags with premium state in both directions, so a non-premium result turns
        // ads back on. The views change only when the user is premium.
        AdUnitIds.adsDisabled = isPremium();
        AdConsentHelper.setPremium(this, isPremium());

        if (isPremium()) {
            findViewById(R.id.banner).setVisibility(View.GONE);
            // Hides the drawer's Get Pro entry, while invalidateOptionsMenu hides the toolbar one.
            MenuItem item = binding.navView.getMenu().findItem(R.id.itemGetPro);
            if (item != null) {
                item.setVisible(!isPremium());
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * Splits the system bar insets. The window root takes the bottom, the content container takes
     * left, top and right, and the drawer takes only the top, so its header clears the status bar.
     */
    @Override
    public void applyInsets(@NonNull Insets insets) {
        // Apply bottom inset padding to the root view
        getWindow().getDecorView().getRootView().setPadding(0, 0, 0, insets.bottom);

        // Apply insets for drawer content and navigation view
        binding.clContainer.setPadding(
                insets.left,
                insets.top,
                insets.right,
                0
        );
        binding.navView.setPadding(0, insets.top, 0, 0);
    }

    private void initConsent() {
        // Both listener methods are empty, so whether ad initialisation succeeds or fails changes
        // nothing on this screen.
        AdsInitializer.initialize(this, new AdsInitializer.AdsInitListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed() {

            }
        });
    }

    /**
     * Returns Unit so it can be passed to DiscountDialog as a Kotlin function. It looks up the
     * product by the same id the dialog was built with.
     */
    public final Unit loadDiscountPurchase() {
        observePurchases(
                PurchaseManager.getInstance().getProduct("pro_yearly_discount_2"));
        return Unit.INSTANCE;
    }

    /**
     * emptyAction is the follow-up, so nothing opens after the ad.
     */
    private Unit showAdThenReturn() {
        AdFrequencyManager.getInstance().showAdThen(this, MainMenuActivity::emptyAction);
        return Unit.INSTANCE;
    }

    public static void emptyAction() { }

    /**
     * Runs only for RESULT_OK with a data intent. It copies the folder path (null if absent) and
     * the free-template flag (true if absent) into a new DesignActivity launch.
     */
    public final void onDesignResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Intent intent = new Intent(this, DesignActivity.class);
                intent.putExtra(
                        "key_folder_path",
                        result.getData().getStringExtra("key_folder_path")
                );
                intent.putExtra(
                        "KEY_TEMPLATE_FREE",
                        result.getData().getBooleanExtra("KEY_TEMPLATE_FREE", true)
                );
                startActivity(intent);
            }
        }
    }

    /**
     * Premium state decides here, not the result code. If the user is still not premium, for
     * example after backing out, the discount dialog is offered again, subject to PromoUtils.
     */
    public final void onProPurchaseResult(ActivityResult result) {
        if (isPremium()) {
            findViewById(R.id.banner).setVisibility(View.GONE);
            MenuItem item = binding.navView.getMenu().findItem(R.id.itemGetPro);
            if (item != null) {
                item.setVisible(!isPremium());
            }
            invalidateOptionsMenu();
        } else {
            showDiscountOffer();
        }
    }

    public void openPrivacyPolicy() {
        // The policy screen opens only once the ad step hands control to openPrivacy.
        AdFrequencyManager.getInstance().showAdThen(this, this::openPrivacy);
    }

    public final void openPrivacy() {
        Intent i = new Intent(this, PrivacyActivity.class);
        startActivity(i);
    }

    public void showExitDialog() {
        // The dialog is not cancelable, so only its own buttons close it, and confirming finishes
        // this activity.
        ExitConfirmDialog.create(this)
                .setTitle(R.string.exit_app)
                .setYesListener(v -> onExitConfirmed(v))
                .setCancelable(false)
                .show();
    }

    public void openDeveloperPage() {
        // Builds a Play Store search for the publisher named in R.string.developer. If no app
        // handles the market scheme, the catch opens the web developer page instead.
        Uri uri = Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer));
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own document task.
        myAppLinkToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developer))));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only getContentView assigns binding, and the setup calls below all use it, so they must
        // stay after super.onCreate.
        findViewById(R.id.btnResetPurchase).setVisibility(View.GONE);
        AppPrefs.getInstance(this).setFirstLaunch(true);

        setupNavigationDrawer();

        setupClickListeners();

        initConsent();

        AssetFontLoader assetFontLoader = new AssetFontLoader(this);
        // Fonts load in the background, and nothing here waits for them.
        assetFontLoader.loadAllFontAsync();

        // Close the drawer on back if it is open, otherwise ask before exiting
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawers();
                } else {
                    showExitDialog();
                }
            }
        });

        // The discount dialog can appear on every creation of this screen when PromoUtils allows
        // it.
        showDiscountOffer();

        // The gift box needs both the discount gate and the remote flag. Tapping it reopens the
        // discount dialog through reloadDiscount.
        if (PromoUtils.canShowDiscount(this) && RemoteConfig.INSTANCE.isGiftBoxEnabled(this)) {
            nativeAdView = new GiftBoxFloatingView(
                    this,
                    binding.content,
                    200,
                    GiftBoxFloatingView.Edge.END,
                    this::reloadDiscount
            );
            binding.content.addView(nativeAdView);
        }

        MyExitNativeView.load(this);
    }

    /**
     * Returns Unit so it fits the Kotlin callback that GiftBoxFloatingView expects.
     */
    public final Unit reloadDiscount() {
        showDiscountOffer();
        return Unit.INSTANCE;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Get Pro goes through proPurchaseLauncher and Settings opens SettingActivity. Any other
        // id falls through to the superclass.
        if (item.getItemId() == R.id.itemGetPro) {
            openProPurchase();
            return true;
        }
        if (item.getItemId() == R.id.itemSettings) {
            openSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs again each time invalidateOptionsMenu is called, which is how the premium updates
     * elsewhere hide the toolbar item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hide "Get Pro" if premium
        menu.findItem(R.id.itemGetPro).setVisible(!isPremium());
        return super.onPrepareOptionsMenu(menu);
    }

    public void openSettings() {
        Intent i = new Intent(this, SettingActivity.class);
        startActivity(i);
    }



    /**
     * Each permission flow fills this in before its request. onRequestPermissionsResult calls one
     * of the two methods per result, or neither if no callback is set.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Storage success is rechecked through hasPermissions() rather than through
            // grantResults.
            case REQUEST_STORAGE: {
                if (hasPermissions()) {
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                } else {
                    if (permissionCallback != null) {
                        permissionCallback.onDenied();
                    }
                }
            }
            break;
            case REQUEST_INTERNET:{
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permissionCallback != null) {
                            permissionCallback.onGranted();
                        }
                    } else {
                        if (permissionCallback != null) {
                            permissionCallback.onDenied();
                        }
                    }
                } else {
                    if (permissionCallback != null) {
                        permissionCallback.onDenied();
                    }
                }
            }
        }
    }

    public final void onPosterClick(View v) {
        openPosterSizeChooser();
    }

    public final void onTemplateClick(View v) {
        onTemplatesClick();
    }

    public final void onMyDesignClick(View v) {
        onMyDesignsClick();
    }

    /**
     * These adapters let method references fit setOnClickListener. Note that the clMyPoster tile
     * leads to saved design images, while clMyDesign leads to saved designs.
     */
    public final void onDesignClick(View v) {
        onDesignImagesClick();
    }

    /**
     * Closes the drawer first and then dispatches on the item id. It returns true for every item,
     * which marks the selection as handled.
     */
    public final boolean onNavigationItemSelected(MenuItem item) {
        binding.drawerLayout.closeDrawers();
        if (item.getItemId() == R.id.itemGetPro) {
            openProPurchase();
        } else if (item.getItemId() == R.id.itemMoreApp) {
            onMoreAppsClick();
        } else if (item.getItemId() == R.id.itemShare) {
            AppUtils.shareApp(this);
        } else if (item.getItemId() == R.id.itemAbout) {

            } else if (item.getItemId() == R.id.itemPolicy) {
                openPrivacyPolicy();
            }
            return true;
    }

    public final void onHeaderImageClick(View v) {
        binding.drawerLayout.closeDrawers();
    }

    public final void onExitConfirmed(View v) {
        finish();
    }

    @Override
    public View getContentView() {
        // Assigns binding and returns its root view.
        binding = ActivityMainMenuBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The methods below each start ChoosePosterSizeActivity the same way, and different branches
     * of openPosterSizeChooser use them.
     */
    public final void openPosterSizeAction() {
        Intent i = new Intent(this, ChoosePosterSizeActivity.class);
        startActivity(i);
    }

    public final void openPosterSize() {
        Intent i = new Intent(this, ChoosePosterSizeActivity.class);
        startActivity(i);
    }

    public final void openPosterSizeAfterPermission() {
        Intent i2 = new Intent(this, ChoosePosterSizeActivity.class);
        startActivity(i2);
    }

    /**
     * Unit-returning wrapper passed to requestPermissionIfNeeded, which opens the chooser after an
     * ad.
     */
    public final Unit onPosterSizeAdDone() {
        openPosterSizeWithAds();
        return Unit.INSTANCE;
    }

    public final void openPosterSizeWithAds() {
        AdFrequencyManager.getInstance().showAdThen(this, this::openPosterSizeAction);
    }

    /**
     * The permission flow runs only on SDK levels below R and only when
     * AppUtils.isRuntimePermissionNeeded() is true. Both grant and denial still open the chooser after
     * an ad.
     */
    public final void openPosterSizeChooser() {
        // For example, on SDK 30 or newer the permission path is skipped even when
        // isRuntimePermissionNeeded() is true.
        if (!AppUtils.isRuntimePermissionNeeded() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AdFrequencyManager.getInstance().showAdThen(this, this::openPosterSize);
        } else {
            if (hasPermissions()) {
                AdFrequencyManager.getInstance().showAdThen(this, this::openPosterSizeAfterPermission);
            } else {
                // The callback is stored before the request so that onRequestPermissionsResult can
                // find it.
                setPermissionCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        AdFrequencyManager.getInstance().showAdThen(
                                MainMenuActivity.this,
                                this::openChooser
                        );
                    }

                    // Declared inside the anonymous class so that this::openChooser refers to the
                    // callback, while the Intent still uses the outer activity.
                    public final void openChooser() {
                        Intent i = new Intent(MainMenuActivity.this, ChoosePosterSizeActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onDenied() {
                        openPosterSizeWithAds();
                    }
                });
                // Starts the storage request and passes onPosterSizeAdDone as the Unit action.
                requestPermissionIfNeeded(REQUEST_STORAGE, this::onPosterSizeAdDone);
            }
        }
    }

    public final Unit onTemplatesAdDone() {
        openTemplatesWithAds();
        return Unit.INSTANCE;
    }

    public final void openTemplates() {
        Intent intent = new Intent(this, TemplateActivity.class);
        startActivity(intent);
    }

    public final void openTemplatesWithAds() {
        AdFrequencyManager.getInstance().showAdThen(this, this::openTemplates);

    }

    /**
     * Unlike the other tiles, templates open without an ad when no prompt is needed or the
     * permission is already held. Only after a prompt do both outcomes go through
     * openTemplatesWithAds.
     */
    public final void onTemplatesClick() {
        if (!AppUtils.isRuntimePermissionNeeded() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(this, TemplateActivity.class);
            startActivity(intent);
        } else {
            if (hasPermissions()) {
                Intent intent = new Intent(this, TemplateActivity.class);
                startActivity(intent);
            } else {
                setPermissionCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openTemplatesWithAds();
                    }

                    @Override
                    public void onDenied() {
                        openTemplatesWithAds();
                    }
                });
                requestPermissionIfNeeded(REQUEST_STORAGE, this::onTemplatesAdDone);
            }
        }
    }

    /**
     * Saved designs need no permission: it always shows the ad and then uses the launcher, so the
     * chosen design comes back to onDesignResult.
     */
    public final void onMyDesignsClick() {
        openMyDesignsWithAds();
    }

    public final void openMyDesigns() {
        Intent intent = new Intent(this, MyDesignActivity.class);
        intent.putExtra("key_allow_delete", true);
        myDesignLauncher.launch(intent);
    }

    public final void openMyDesignsWithAds() {
        AdFrequencyManager.getInstance().showAdThen(this, this::openMyDesigns);
    }



    public final void onDesignImagesClick() {
        // SDK 34 is the cutoff here, not R as in the other tiles. So on SDK 30 to 33 the storage
        // check still applies when permissions are needed.
        if (!AppUtils.isRuntimePermissionNeeded() || Build.VERSION.SDK_INT >= 34) {
            openDesignImagesWithAds();
        } else {
            if (hasPermissions()) {
                openDesignImagesWithAds();
            } else {
                setPermissionCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openDesignImagesWithAds();
                    }

                    @Override
                    public void onDenied() {
                        // A denial opens nothing, and requestStoragePermission explains why the
                        // permission is needed.
                        requestStoragePermission();
                    }
                });
                // returnUnit is a no-op, so only the stored callback reacts to this request.
                requestPermissionIfNeeded(REQUEST_STORAGE, MainMenuActivity::returnUnit);
            }

        }
    }

    public static Unit returnUnit() {
        return Unit.INSTANCE;
    }

    public final void openDesignImagesWithAds() {
        AdFrequencyManager.getInstance().showAdThen(this, this::openDesignImages);

    }

    public final void openDesignImages() {
        Intent intent = new Intent(this, MyDesignImageActivity.class);
        intent.putExtra("key_allow_delete", true);
        startActivity(intent);
    }

    public final void requestStoragePermission() {
        // When the system says a rationale should be shown, only a long toast explains it.
        // Otherwise showPermissionRationale takes over.
        if (shouldShowRationale()) {
            Toast.makeText(this,
                    R.string.request_permission_explain,
                    Toast.LENGTH_LONG
            ).show();
        } else {
            showPermissionRationale();
        }
    }

    public final void openTestBilling() {
        Intent i = new Intent(this, TestBillingActivity.class);
        startActivity(i);
    }

    /**
     * Launched through proPurchaseLauncher so that onProPurchaseResult runs when the purchase
     * screen closes.
     */
    public final void openProPurchase() {
        Intent i = new Intent(this, ProPurchaseActivity.class);
        proPurchaseLauncher.launch(i);
    }

    public final void onGetProClick(View v) {
        openTestBilling();
    }

    public void onMoreAppsClick() {
        // The INTERNET check runs only when isRuntimePermissionNeeded() is true; otherwise the page
        // opens directly.
        if (AppUtils.isRuntimePermissionNeeded()) {
            // Only a missing grant goes through the callback and the request. An existing grant
            // opens the page at once.
            int pCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
            if (pCheck != PackageManager.PERMISSION_GRANTED) {
                setPermissionCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openDeveloperPage();
                    }

                    @Override
                    public void onDenied() {
                        // explain the user
                        Toast.makeText(MainMenuActivity.this,
                                R.string.request_internet_explain,
                                Toast.LENGTH_LONG).show();
                    }
                });
                requestInternetPermission();
            } else {
                openDeveloperPage();
            }
        } else {
            openDeveloperPage();
        }
    }
    /**
     * Reads the stored flag on every call, so checks made after a purchase see the updated state.
     */
    private boolean isPremium() {
        return AdConsentHelper.isPremium(this);
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * Does nothing when the permission is already granted. Otherwise it either shows a dialog
     * whose OK button requests the permission, or requests it straight away, both with
     * REQUEST_INTERNET.
     */
    @SuppressLint("NewApi")
    public final void requestInternetPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INTERNET)) {
                // show dialog to ask again
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.request_permission);
                builder.setMessage(R.string.request_internet_explain);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onInternetRationaleConfirmed(dialog, which));
                builder.create().show();
            } else {
                requestPermissions(new String[]{Manifest.permission.INTERNET}, REQUEST_INTERNET);
            }
        }
    }

    public final void onInternetRationaleConfirmed(DialogInterface dialog, int which) {
        requestPermissions(
                new String[]{Manifest.permission.INTERNET},
                REQUEST_INTERNET
        );
    }


    public final void setupNavigationDrawer() {
        // The toolbar must become the action bar before the drawer toggle is built around it.
        setSupportActionBar(binding.toolbar);
        binding.navView.setNavigationItemSelectedListener(this::onNavigationItemSelected);
        MenuItem item = binding.navView.getMenu().findItem(R.id.itemGetPro);
        if (item != null) {
            item.setVisible(!isPremium());
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        binding.drawerLayout.addDrawerListener(toggle);
        // Matches the toggle's indicator to the drawer's current open or closed state.
        toggle.syncState();

        View headerView = binding.navView.getHeaderView(0);
        if (headerView != null) {
            View imageView = headerView.findViewById(R.id.imgLeft);
            if (imageView != null) {
                imageView.setOnClickListener(this::onHeaderImageClick);
            }
        }
        // Set after syncState so this drawable replaces the indicator the toggle drew.
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu);

        // Slide the main content along with the drawer
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Move the content based on drawer offset
                float moveFactor = drawerView.getWidth() * slideOffset;
                binding.clContainer.setTranslationX(moveFactor);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }
}
