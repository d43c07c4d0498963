/*
 * Shows the templates of the category passed in the launching intent inside a
 * TemplateGalleryFragment, then opens the chosen one in DesignActivity. Asset templates open from
 * their asset path. Cloud templates open from a local copy when TemplateFiles finds one; otherwise
 * they are downloaded from Firebase Storage as a zip, unzipped under the FileStore root and then
 * opened. isPremiumUser() decides whether cloud templates count as free, whether the gallery
 * unlocks and whether the pro button and banner stay visible. A granted rewarded ad opens a cloud
 * template as free.
 */
package com.solvenor.postermaker.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.tormezo.AdUnitIds
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.solvenor.postermaker.base.BaseRewardedActivity
import com.solvenor.postermaker.model.template.AssetTemplate
import com.solvenor.postermaker.model.template.AssetTemplateCategory
import com.solvenor.postermaker.model.template.CloudBanner
import com.solvenor.postermaker.model.template.CloudTemplate
import com.solvenor.postermaker.model.template.CloudThumbnail
import com.solvenor.postermaker.model.template.Template
import com.solvenor.postermaker.model.template.TemplateCategory
import app.binding.ListCategoryTemplateBinding
import app.dialog.DialogBuilder
import app.art.ui.TemplateGalleryFragment
import app.art.AppUtils
import app.art.FileStore
import app.art.TemplateFiles
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Implements the gallery's selection listener, so the fragment's taps arrive in onTemplateChosen.
 */
class ListCategoryTemplateActivity : BaseRewardedActivity(),
    TemplateGalleryFragment.TemplateSelectionListener {
    /**
     * Set in initContent during onCreate. onResume depends on that order, because reading a
     * lateinit before it is set throws.
     */
    lateinit var fragment: TemplateGalleryFragment
    /**
     * Inflated on first access and then reused, so every binding reference points into the same
     * root that getContentView returns.
     */
    private val binding by lazy {
        ListCategoryTemplateBinding.inflate(
            layoutInflater
        )
    }

    override fun getContentView(): View = binding.root

    companion object {
        /**
         * Intent extra keys. The category must be a Serializable TemplateCategory, and the lock
         * flag defaults to false when it is absent.
         */
        const val KEY_TEMPLATE_CATEGORY = "template_category"
        const val KEY_LOCK = "lock"
    }

    @JvmField
    var selectedTemplate: Template? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Every back press goes through the interstitial; the screen closes from the ad
                // callback.
                AdFrequencyManager.getInstance().showInterstitialAd(this@ListCategoryTemplateActivity) {
                    finish()
                }
            }
        })
        initContent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the toolbar up arrow through the same back callback, so it also shows the
            // interstitial before finishing.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Checking the button's visibility keeps this block from repeating. After a purchase in
        // ProPurchaseActivity, the first resume hides the button and banner and unlocks the
        // gallery; later resumes skip the block while the button stays hidden.
        if (isPremiumUser() && binding.btnGetPro.isVisible) {
            binding.btnGetPro.visibility = View.GONE
            binding.banner.visibility = View.GONE
            // isPremiumUser() was just checked to be true, so this always unlocks the gallery.
            fragment.setLocked(!isPremiumUser())
        }
    }

    private fun initContent() {
        // Throws if the extra is missing or is not a TemplateCategory, since the cast is to a
        // non-null type.
        val category = intent.getSerializableExtra(KEY_TEMPLATE_CATEGORY) as TemplateCategory
        val isLock = intent.getBooleanExtra(KEY_LOCK, false)
        binding.tvCategory.text = AppUtils.capitalize(category.title)
        // The lock flag from the intent goes to the fragment here; onResume can unlock it later.
        fragment = TemplateGalleryFragment.newInstance(category, isLock)
        showFragment(fragment)
        binding.btnGetPro.setOnClickListener {
            startActivity(Intent(this, ProPurchaseActivity::class.java))
        }
    }

    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Uses replace rather than add, so a repeated call still leaves a single gallery in the
        // container.
        transaction.replace(com.google.android.material.R.id.container, fragment)
        transaction.commit()
    }

    override fun onBillingReady() {
        // Ads are turned off whenever isPremiumUser() is true once billing connects.
        AdUnitIds.adsDisabled = isPremiumUser()
    }

    /**
     * A null template does nothing. An asset template opens only when its category title equals
     * "free design" ignoring case, so "Free Design" matches; in any other asset category nothing
     * happens. The category is cast to AssetTemplateCategory, which throws for any other type.
     */
    override fun onTemplateChosen(category: TemplateCategory?, template: Template?) {
        template?.let {
            val intent = Intent(this, DesignActivity::class.java)
            if (it is AssetTemplate) {
                val assetTemplateCategory = category as AssetTemplateCategory
                if (assetTemplateCategory.title.equals("free design", true)) {
                    intent.putExtra("KEY_TEMPLATE_PATH", it.assetPath)
                    intent.putExtra("KEY_TEMPLATE_FREE", true)
                    startActivity(intent)
                }
            } else if (it is CloudTemplate) {
                // When isPremiumUser() is true, every cloud template opens as free, whatever its own isFree
                // flag says.
                val isFreeTemplate = isPremiumUser() || it.isFree
                openTemplate(it, isFreeTemplate)
            }
        }
    }

    /**
     * A local copy wins: when getTemplateFile returns a file, its absolute path goes straight to
     * DesignActivity. Without one, a missing network shows a dialog and stops; otherwise
     * downloadTemplate takes over.
     */
    private fun openTemplate(template: CloudTemplate, free: Boolean) {
        val intent = Intent(this, DesignActivity::class.java)
        val templateFile = TemplateFiles.getTemplateFile(this, template)
        if (templateFile == null) {
            if (!isNetworkConnected()) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.cannot_connect_to_server)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
                return
            }
            downloadTemplate(template, free)
        } else {
            intent.putExtra("KEY_TEMPLATE_PATH", templateFile.absolutePath)
            intent.putExtra("KEY_TEMPLATE_FREE", free)
            startActivity(intent)
        }
    }

    /**
     * Worked example with folder "sale", name "t1" and zipName "t1.zip": the zip lands at
     * root/template/sale/t1.zip, unzip fills root/template/sale/t1, the zip is deleted, and that
     * folder path goes to DesignActivity. If root/template/sale/t1 already exists, the method
     * returns without showing or opening anything.
     */
    private fun downloadTemplate(template: CloudTemplate, free: Boolean) {
        val loadingDialogBuilder = DialogBuilder(this)
        loadingDialogBuilder.setLoadingText(R.string.downloading)
        val loadingDialog = loadingDialogBuilder.create()
        val category = template.category
        val fileStore = FileStore.getInstance(this)
        // Creates the category folder first, so getFile has a directory to write the zip into.
        if (!fileStore.exists("template/" + category.folder)) {
            fileStore.createFolder(fileStore.getRootDir(), "template/" + category.folder)
        }
        if (!fileStore.exists("template/" + category.folder + "/" + template.name)) {
            if (!isNetworkConnected()) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.cannot_connect_to_server)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show()
                return
            }
            // Counted down once, by either the success listener or the failure listener. The
            // watcher thread below uses it to tell whether either one ran within 20 seconds.
            val countDownLatch = CountDownLatch(1)
            loadingDialog.show()
            // download
            val file = File(
                fileStore.getRootDir(),
                "template/" + category.folder + "/" + template.zipName
            )
            val p = fileStore.getRootDir().path + "/template/" + category.folder + "/" + template.name + "/"
            val storageReference = FirebaseStorage.getInstance().reference
            storageReference
                    .let {
                        // The storage path depends on the template subtype. Banners and thumbnails
                        // use their own roots with a doubled "template" segment, and any other
                        // CloudTemplate uses poster-maker/templates. All paths end with the
                        // category folder and then the zip name.
                        when(template) {
                            is CloudBanner -> { it.child("banner_maker").child("template").child("template").child(category.folder).child(template.zipName) }
                            is CloudThumbnail -> { it.child("thumbnail_maker").child("template").child("template").child(category.folder).child(template.zipName) }
                            else -> { it.child("poster-maker").child("templates").child(category.folder).child(template.zipName) }
                        }
                    }
                    .getFile(file)
                    .addOnSuccessListener { taskSnapshot ->
                        if (isDestroyed || isFinishing) {
                            return@addOnSuccessListener
                        }
                        loadingDialog.dismiss()
                        val unzipDialogBuilder = DialogBuilder(this)
                        unzipDialogBuilder.setLoadingText(R.string.unzipping)
                        val unzipDialog = unzipDialogBuilder.create()
                        unzipDialog.show()
                        countDownLatch.countDown()
                        // Unzipping runs on a background thread started from the success
                        // callback. The archive holds the folder named after template.name (p),
                        // which is the path sent to DesignActivity below.
                        Thread {
                            fileStore.unzip("template/" + category.folder, template.zipName)
                            // The zip is deleted after extraction, so only the unzipped folder
                            // stays on disk.
                            fileStore.deleteRecursive(file)
                            runOnUiThread {
                                // Checked again because the activity can close while the unzip
                                // thread is running.
                                if (isDestroyed || isFinishing) {
                                    return@runOnUiThread
                                }
                                unzipDialog.dismiss()
                                val intent = Intent(this, DesignActivity::class.java)
                                intent.putExtra(
                                    "KEY_TEMPLATE_PATH",
                                    fileStore.getRootDir().path + "/template/" + category.folder + "/" + template.name
                                )
                                intent.putExtra("KEY_TEMPLATE_FREE", free)
                                startActivity(intent)
                            }
                        }.start()
                    }
                    .addOnFailureListener {
                        if (!isDestroyed && !isFinishing) {
                            loadingDialog.dismiss()
                        }
                        // The toast is shown even when the activity is finishing; only the dismiss
                        // is guarded.
                        Toast.makeText(this, R.string.open_template_failed, Toast.LENGTH_SHORT)
                            .show()
                        countDownLatch.countDown()
                    }
            // Show a timeout message if the download has not finished within 20 seconds
            Thread {
                try {
                    countDownLatch.await(20000L, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // A non-zero count after await means neither listener ran within 20 seconds, or
                // the wait was interrupted. The loading dialog is then dismissed and a timeout
                // dialog shown; the download itself is not cancelled here.
                if (countDownLatch.count != 0L) {
                    runOnUiThread {
                        if (!isFinishing && !isDestroyed) {
                            loadingDialog.dismiss()
                            AlertDialog.Builder(this)
                                .setMessage(R.string.timeout)
                                .setPositiveButton(R.string.ok, null)
                                .create()
                                .show()
                        }
                    }
                }
            }.start()
        }
    }

    override fun applyInsets(insets: Insets) {
        // Pads the whole root by the given insets, so the toolbar and gallery sit inside them.
        binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    /**
     * A reward callback tied to one template. Failure shows an error dialog, dismissal does
     * nothing, and a granted reward opens the template as free. The template must be a
     * CloudTemplate, or the cast in onRewardGranted throws.
     */
    class TemplateAdCallback(
        private val activity: ListCategoryTemplateActivity,
        private val template: Template
    ) : BaseRewardedActivity.RewardCallback {
        override fun onRewardFailed() {
            AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.error_ads_message)
                .show()
        }

        override fun onRewardDismissed() {}
        override fun onRewardGranted() {
            activity.openTemplate(template as CloudTemplate, true)
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Watch now starts the
     * rewarded ad with a TemplateAdCallback for this template; No thanks only closes the dialog.
     */
    fun showWatchAdsDialog(template: Template) {
        AlertDialog.Builder(this)
            .setTitle(R.string.one_time_use)
            .setMessage(R.string.use_template_one_time_by_watching_ads)
            .setCancelable(false)
            .setPositiveButton(R.string.watch_now) { _: DialogInterface?, _: Int -> showRewardedAd(this, TemplateAdCallback(this, template)) }
            .setNegativeButton(R.string.no_thanks) { _: DialogInterface?, _: Int -> }
            .create()
            .show()
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the result
     * API requires. On any result, it hides the pro button and banner if the user is now premium.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (isPremiumUser()) {
                binding.btnGetPro.visibility = View.GONE
                binding.banner.visibility = View.GONE
            }
        }
}
