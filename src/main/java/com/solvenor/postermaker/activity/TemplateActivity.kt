/*
 * Builds one tab per template category once the view model's category flow first succeeds. Each
 * tab is a TemplateGalleryFragment whose lock state is fixed when it is created. A chosen bundled
 * template opens in DesignActivity after an interstitial ad. A chosen cloud template opens from
 * local storage if it was downloaded before. Otherwise it is fetched from Firebase Storage as a
 * zip, unzipped on a worker thread, and then opened. Both routes end in openTemplate, which passes
 * the path and the free flag to the editor.
 */
package com.solvenor.postermaker.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import ads.AdConsentHelper
import app.art.FileStore
import app.art.TemplateFiles
import app.art.ui.TemplateGalleryFragment
import app.binding.ActivityArtGalleryBinding
import app.dialog.DialogBuilder
import app.main.MainViewModel
import app.ui.adapter.TemplateCategoryPagerAdapter
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.reflect.TypeToken
import com.lanbenix.tormezo.AdFrequencyManager
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.activity.iap.MyBaseBillingActivity
import com.solvenor.postermaker.model.ProcessState
import com.solvenor.postermaker.model.template.AssetTemplate
import com.solvenor.postermaker.model.template.CloudBanner
import com.solvenor.postermaker.model.template.CloudTemplate
import com.solvenor.postermaker.model.template.CloudThumbnail
import com.solvenor.postermaker.model.template.GSONCategory
import com.solvenor.postermaker.model.template.Template
import com.solvenor.postermaker.model.template.TemplateCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import viewmodel.MainViewModelFactory
import java.io.File
import java.lang.reflect.Type

/**
 * Templates on the older home: one tab per template category (the bundled ones first, then the
 * cloud ones by position), each a template grid; a template opens in the editor, a cloud one
 * after it is downloaded and unzipped. The tab pages reuse the art gallery's layout, as the
 * template grid reuses its fragment layout.
 */
class TemplateActivity : MyBaseBillingActivity(), TemplateGalleryFragment.TemplateSelectionListener {
    companion object {
        @JvmField
        val CATEGORY_LIST_TYPE: Type = object : TypeToken<List<GSONCategory>>() {}.type
    }

    /**
     * The binding is lazy, so it is inflated on first use, whether that comes from getContentView
     * or from onCreate.
     */
    private val binding by lazy { ActivityArtGalleryBinding.inflate(layoutInflater) }
    private val viewModel: MainViewModel by viewModels { MainViewModelFactory(application) }
    lateinit var adapter: TemplateCategoryPagerAdapter

    override fun getContentView(): View = binding.root

    /**
     * All four system insets become root padding, so the toolbar and tabs stay clear of the system
     * bars.
     */
    override fun applyInsets(insets: Insets) {
        binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.template)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        adapter = TemplateCategoryPagerAdapter(this)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
        // first suspends until a Success state arrives and ignores loading and error states. If
        // none ever arrives, no tabs appear. lifecycleScope cancels the wait when the activity is
        // destroyed.
        lifecycleScope.launch {
            val state = viewModel.categoriesFlow.first { it is ProcessState.Success } as ProcessState.Success
            // Premium status is read once, so a purchase made while this screen is open does not
            // unlock tabs that are already built.
            val premium = AdConsentHelper.isPremium(this@TemplateActivity)
            state.data.orEmpty().forEach {
                adapter.addFragment(TemplateGalleryFragment.newInstance(it, it.isLock(premium)), it)
            }
            // The adapter is notified once, after all fragments are added.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, the same path as the system
        // back key.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTemplateChosen(category: TemplateCategory?, template: Template?) {
        // A null template or any other subtype does nothing.
        when (template) {
            is AssetTemplate -> AdFrequencyManager.getInstance().showInterstitialAd(this) {
                // A bundled template always opens as free, and only after the interstitial
                // callback runs.
                openTemplate(template.assetPath, true)
            }
            is CloudTemplate -> {
                // A cloud template is free for premium users or when the template itself is marked
                // free.
                val free = AdConsentHelper.isPremium(this) || template.isFree
                val file = TemplateFiles.getTemplateFile(this, template)
                // A non-null file means the template is already on disk, so no download is needed.
                if (file != null) openTemplate(file.absolutePath, free) else downloadTemplate(template, free)
            }
        }
    }

    private fun openTemplate(path: String, free: Boolean) {
        startActivity(
            Intent(this, DesignActivity::class.java)
                .putExtra("KEY_TEMPLATE_PATH", path)
                .putExtra("KEY_TEMPLATE_FREE", free)
        )
    }

    /** Fetches the template's zip from Storage into its category folder and unzips it there. */
    private fun downloadTemplate(template: CloudTemplate, free: Boolean) {
        // With no network, the download is not started. Only a toast is shown, and the folder and
        // dialog are not created.
        if (!isNetworkConnected()) {
            Toast.makeText(this, R.string.cannot_connect_to_server, Toast.LENGTH_SHORT).show()
            return
        }
        // The zip is saved inside the category's folder under template/, and it is unzipped into
        // that same folder.
        val folder = "template/" + template.category.folder
        val fileStore = FileStore.getInstance(this)
        fileStore.createFolder(fileStore.getRootDir(), folder)
        val zip = File(fileStore.getRootDir(), folder + "/" + template.zipName)
        val dialog = DialogBuilder(this).apply { setLoadingText(R.string.downloading) }.create()
        dialog.show()
        val root = FirebaseStorage.getInstance().reference
        // The Storage path depends on the template subtype. Banners and thumbnails each have their
        // own tree, and every other cloud template uses poster-maker/templates. The category
        // folder and zip name follow in each case.
        val ref = when (template) {
            is CloudBanner -> root.child("banner_maker").child("template").child("template")
            is CloudThumbnail -> root.child("thumbnail_maker").child("template").child("template")
            else -> root.child("poster-maker").child("templates")
        }.child(template.category.folder).child(template.zipName)
        ref.getFile(zip).addOnSuccessListener {
            // If the activity is finishing or destroyed, the file is left on disk unextracted and
            // nothing opens.
            if (isFinishing || isDestroyed) return@addOnSuccessListener
            // Unzipping and deleting are file work, so they run on a new thread. Only the dialog
            // and the start of the editor go back to the UI thread.
            Thread {
                fileStore.unzip(folder, template.zipName)
                fileStore.deleteRecursive(zip)
                runOnUiThread {
                    // The activity state is checked again, because it may have closed while the
                    // unzip ran.
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    dialog.dismiss()
                    // The editor gets folder/template.name, the path expected to exist once the
                    // zip has been extracted.
                    openTemplate(File(fileStore.getRootDir(), folder + "/" + template.name).path, free)
                }
            }.start()
        }.addOnFailureListener {
            // The dialog is dismissed only while the activity is alive. The failure toast is shown
            // either way.
            if (!isFinishing && !isDestroyed) dialog.dismiss()
            Toast.makeText(this, R.string.open_template_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
