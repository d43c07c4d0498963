/*
 * Supplies an abstract activity that sets up edge-to-edge window insets, orientation from an
 * intent extra, storage permission requests, toasts, dialogs and analytics logging, and turns
 * billing listener callbacks into overridable hooks. In onCreate, edge-to-edge is enabled, then an
 * insets listener is installed that passes system bar and cutout insets to the subclass's
 * applyInsets, and then the orientation is chosen from the stored premium flag. To request
 * permissions, call requestPermissionIfNeeded. It shows an API-dependent rationale dialog when any
 * required permission needs one, and otherwise asks directly. In both cases the permission set
 * comes from getRequiredPermissions.
 */
package com.solvenor.postermaker.activity.iap

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import ads.AdConsentHelper
import app.art.AppUtils
import app.dialog.ConfirmDialog

import listener.BillingListener

import com.android.billingclient.api.Purchase
import com.lanbenix.billing.base.BaseBillingActivity
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.firebase.analytics.FirebaseAnalytics

import app.rx.DisposableBag

import config.SplashAdUnitIds

abstract class MyBaseBillingActivity : BaseBillingActivity() {

    var state = DisposableBag()

    /**
     * The first matching branch wins. So on the newest API levels only READ_MEDIA_IMAGES is
     * requested, and only the oldest branch asks for both write and read storage access.
     */
    fun getRequiredPermissions(): Array<String> = when {
        AppUtils.isAtLeastTiramisu() -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        AppUtils.isAtLeastQ() -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Receives the combined system bar and display cutout insets from the listener in setupInsets.
     * Because that listener returns CONSUMED, subclasses must pad their own views here.
     */
    abstract fun applyInsets(insets: Insets)
    open fun onBillingReady() {}
    open fun onBillingError(code: Int, message: String) {}
    /**
     * Returns false both when there is no active network and when the active one is not connected.
     */
    open fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is already edge-to-edge when subclass content
        // is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setupInsets()

        // The premium flag is read only once, at creation, and only decides the orientation.
        val isPremium = AdConsentHelper.isPremium(applicationContext)
        lock(isPremium)
    }

    fun setupInsets() {
        // If rootView is null, no insets listener is installed and the system bar styling is
        // skipped too.
        window.decorView.rootView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                val systemBarsInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                applyInsets(systemBarsInsets)
                // Consuming stops the insets from being dispatched further to child views.
                WindowInsetsCompat.CONSUMED
            }
            setupSystemBars()
        }
    }

    fun showToastResource(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun hasPermissions(): Boolean {
        return getRequiredPermissions().all { permission ->
            ContextCompat.checkSelfPermission(this, permission) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    // Landscape is only honoured for non-premium users; otherwise portrait is forced.
    private fun lock(isPremium: Boolean) {
        // Without the extra, the orientation is left untouched. With it, any value other than 1
        // gives portrait: for example, landscape=2 from a non-premium user still forces portrait.
        if (intent.hasExtra("landscape")) {
            requestedOrientation =
                if (intent.getIntExtra("landscape", 0) == 1 && !isPremium)
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun logItemEvent(
        itemId: String?,
        itemName: String?,
        eventName: String?
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        // eventName must be non-null, or the !! throws. Item id and name may be null.
        FirebaseAnalytics.getInstance(this)
            .logEvent(eventName!!, bundle)
    }

    fun setupSystemBars() {
        val window = window
        val decorView = window.decorView
        // The white background together with the light-appearance flags below gives dark bar icons
        // on a white backdrop.
        decorView.setBackgroundColor(getColor(R.color.white))
        val insetsController = WindowCompat.getInsetsController(window, decorView)

        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestPermissionIfNeeded(
        requestCode: Int,
        onCancelDialog: () -> Unit,
    ) {
        // When a rationale is due, the dialog is picked by API level. OK in either dialog requests
        // the same permission set with requestCode, and Cancel runs onCancelDialog. The outcome
        // arrives through onRequestPermissionsResult with that code.
        if (shouldShowRationale()) {
            if (AppUtils.isAtLeastQ()) showReadRationale(requestCode, onCancelDialog)
            else showReadWriteRationale(requestCode, onCancelDialog)
        } else {
            requestPermissions(getRequiredPermissions(), requestCode)
        }
    }

    fun shouldShowRationale(): Boolean {
        return getRequiredPermissions().any { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(this@MyBaseBillingActivity, permission)
        }
    }

    /**
     * OK sends the user to this app's system settings page. No cancel handler is set.
     */
    fun showPermissionRationale() {
        ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.request_permission))
            .setMessage(getString(R.string.read_external_reason))
            .setOkText(getString(R.string.go_to_settings))
            .setOnOkClicked { openAppSettings() }
            .build().show()
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. The only exit is OK, which also
     * finishes the activity.
     */
    fun showErrorDialog(message: String?) {
        AlertDialog.Builder(this)
            .setTitle(R.string.error)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A package-scheme URI built from this app's package name selects its details page.
            data = Uri.fromParts("package", packageName, null)
            startActivity(this)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun showReadWriteRationale(requestCode: Int, callback: () -> Unit) {
        ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.request_permission))
            .setMessage(getString(R.string.rw_external_reason))
            .setOkText(getString(R.string.ok))
            .setOnOkClicked { requestMediaPermissions(requestCode) }
            .setOnCancelClicked(callback)
            .build().show()
    }

    private fun requestMediaPermissions(requestCode: Int) {
        requestPermissions(getRequiredPermissions(), requestCode)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun showReadRationale(requestCode: Int, callback: () -> Unit) {
        ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.request_permission))
            .setMessage(getString(R.string.read_external_reason))
            .setOkText(getString(R.string.ok))
            .setOnOkClicked { requestStoragePermissions(requestCode) }
            .setOnCancelClicked { callback() }
            .build().show()
    }

    private fun requestStoragePermissions(requestCode: Int) {
        requestPermissions(getRequiredPermissions(), requestCode)
    }

    /**
     * Bridges billing events to the hooks: errors go to onBillingError and connection goes to
     * onBillingReady. Query results, purchase updates and disconnects are ignored here.
     */
    override fun createBillingListener(): BillingListener {
        return object : BillingListener {
            override fun onQueryFinished() {

            }

            override fun onPurchasesUpdated(purchases: List<Purchase>) {

            }

            override fun onError(code: Int, message: String) {
                onBillingError(code, message)
            }

            override fun onConnected() {
                onBillingReady()
            }

            override fun onDisconnected() {

            }

            override fun onBillingLifecycleCreated() {
                // When present, the billing lifecycle object is registered as an observer so it
                // follows this activity's lifecycle.
                billingLifeCycle?.let {
                    lifecycle.addObserver(it)
                }
            }

            /**
             * Both product lists come from SplashAdUnitIds, which is the same source
             * ProPurchaseActivity uses.
             */
            override fun getInAppProductIds(): List<String> {
                return SplashAdUnitIds.oneTimeProductIds()
            }

            override fun getSubsProductIds(): List<String> {
                return SplashAdUnitIds.subscriptionProductIds()
            }

        }
    }

}
