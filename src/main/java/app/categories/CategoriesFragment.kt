/*
 * Shows template categories in a vertical list and turns a tap into opening the design screen.
 * Categories arrive through the activity-scoped view model's categoriesFlow, are reordered by
 * setCategories and written into the same mutable list the adapter reads. A tapped asset template
 * opens from inside an interstitial ad callback, while a cloud template opens from its local
 * folder or is first downloaded from Firebase Storage, unzipped on a worker thread and then
 * opened. The unlockedAll flag, first read from AdConsentHelper.isPremium and later replaced by
 * purchaseStateFlow values, decides which categories the adapter treats as locked.
 */
package app.categories

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanbenix.tormezo.AdFrequencyManager
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.firebase.Firebase
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.storage
import com.solvenor.postermaker.activity.ListCategoryTemplateActivity
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.model.ProcessState
import com.solvenor.postermaker.model.template.AssetTemplate
import com.solvenor.postermaker.model.template.CloudBanner
import com.solvenor.postermaker.model.template.CloudTemplate
import com.solvenor.postermaker.model.template.CloudTemplateCategory
import com.solvenor.postermaker.model.template.CloudThumbnail
import com.solvenor.postermaker.model.template.Template
import com.solvenor.postermaker.model.template.TemplateCategory

import app.main.MainViewModel
import app.binding.CategoriesBinding
import app.art.ArtDownloader
import app.art.FileStore
import app.art.TemplateFiles
import app.art.RecentCategories
import app.dialog.DialogBuilder

import ads.AdConsentHelper
import app.ui.adapter.CategoryAdapter

import java.io.File

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CategoriesFragment : Fragment() {

    /**
     * Inflated on first access and held by the fragment, so every onCreateView call returns this
     * same root view.
     */
    private val binding by lazy {
        CategoriesBinding.inflate(layoutInflater)
    }

    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * The adapter receives this list by reference, so changes here appear only after a
     * notifyDataSetChanged call.
     */
    private val categories = mutableListOf<TemplateCategory>()

    private lateinit var categoriesAdapter: CategoryAdapter
    /**
     * The adapter's isLock lambda reads this field each time it runs, so changing it and
     * refreshing the adapter relocks or unlocks rows.
     */
    private var unlockedAll = false

    companion object {
        fun newInstance() = CategoriesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initObservers()
    }

    private fun setupRecyclerView() {
        // Starting value, used until purchaseStateFlow emits.
        unlockedAll = AdConsentHelper.isPremium(requireContext())
        // checkTemplateDownloaded hands the adapter the local template file, or null when nothing
        // is stored for that template.
        categoriesAdapter = CategoryAdapter(
            categories,
            getListTemplates = { it.templateList },
            isLock = { it.isLock(unlockedAll) },
            checkTemplateDownloaded = { TemplateFiles.getTemplateFile(requireContext(), it) }
        ).apply {
            // The title is recorded before opening; setCategories later matches recent folders
            // against a lowercased, alphanumeric-only form of each title.
            onTemplateClick = { category, template ->
                RecentCategories.add(category.title)
                onTemplateClicked(template)
            }
            // Only the category is used; the other two callback arguments are ignored.
            onSeeAllClick = { category, _, _ -> onCategoryClicked(category) }
        }
        binding.rcCategories.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = categoriesAdapter
        }
    }

    private fun onTemplateClicked(template: Template) {
        openTemplateOrDownload(template)
    }

    private fun onCategoryClicked(templateCategory: TemplateCategory) {
        Intent(requireContext(), ListCategoryTemplateActivity::class.java).apply {
            putExtra("template_category", templateCategory)
            // The lock flag comes from isPremium at the moment of the tap, not from unlockedAll.
            putExtra("lock", templateCategory.isLock(AdConsentHelper.isPremium(requireContext())))
        }.also { startActivity(it) }
    }


    private fun openAssetTemplate(template: Template) {
        Intent(context, DesignActivity::class.java).apply {
            // openTemplateOrDownload calls this only after its AssetTemplate check, so the cast
            // holds on that path.
            val assetTemplate = (template as AssetTemplate)
            putExtra(
                "KEY_TEMPLATE_PATH",
                assetTemplate.assetPath
            )
            putExtra(
                "KEY_TEMPLATE_FREE",
                assetTemplate.isFree
            )
        }.also {
            startActivity(it)
        }
    }

    /**
     * Asset templates open only once the ad manager runs the callback; every other template type
     * goes to openCloudTemplate.
     */
    private fun openTemplateOrDownload(template: Template) {
        if (template is AssetTemplate) {
            AdFrequencyManager.getInstance()
                .showInterstitialAd(activity) { openAssetTemplate(template) }
        } else {
            openCloudTemplate(template)
        }
    }

    private fun openCloudTemplate(
        template: Template,
    ) {
        // A template that is neither AssetTemplate nor CloudTemplate falls through here and
        // nothing happens.
        if (template is CloudTemplate) {
            val templateFile = TemplateFiles.getTemplateFile(requireContext(), template)
            when {
                // A null file means the template is not stored locally; when offline, a dialog is
                // shown and no download starts.
                templateFile == null -> {
                    if (!ArtDownloader.isNetworkAvailable(requireContext())) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.cannot_connect_to_server)
                            .setPositiveButton(android.R.string.ok, null)
                            .create()
                            .show()
                    } else {
                        downloadTemplate(template)
                    }
                }

                else -> {
                    // Already downloaded, so the design screen opens directly on the stored
                    // folder's absolute path.
                    Intent(requireContext(), DesignActivity::class.java).apply {
                        putExtra(
                            "KEY_TEMPLATE_PATH",
                            templateFile.absolutePath
                        )
                        putExtra(
                            "KEY_TEMPLATE_FREE",
                            (template).isFree
                        )
                    }.also(::startActivity)
                }
            }
        }
    }


    fun downloadTemplate(template: CloudTemplate) {
        val downloadDialog = DialogBuilder(requireContext()).apply { setLoadingText(R.string.downloading) }.create()

        val category = template.category
        val fileStore = FileStore.getInstance(requireContext())
        // Check the root folder
        if (!fileStore.exists("template/${category.folder}")) {
            // Create a folder
            fileStore.createFolder(fileStore.getRootDir(), "template/${category.folder}")
        }
        // A path relative to the root directory; for a category folder "food" and a template name
        // "pizza" it is "template/food/pizza".
        val templateZipPath = "template/${category.folder}/${template.name}"

        // Check again after create category folder
        if (!fileStore.exists(templateZipPath)) {
            // Folder doesn't exist, download the template

            if (!ArtDownloader.isNetworkAvailable(requireContext())) {
                // Offline at this point gives a short Toast and stops before any dialog is shown.
                Toast.makeText(requireContext(), R.string.cannot_connect_to_server, Toast.LENGTH_SHORT).show()
                return
            }

            // Display a downloading dialog
            downloadDialog.show()

            // Create the templateZip file to save the downloaded content
            val templateZipFile = File(fileStore.getRootDir(), "template/${category.folder}/${template.zipName}")

            // Specify the path to the unzip folder
            val unzipTemplatePath = "${fileStore.getRootDir().path}/template/${category.folder}/${template.name}"

            // Banner and thumbnail templates use a "template/template" path under their own root,
            // while others use "poster-maker/templates"; the local target is the same in all three
            // cases.
            val firebase = Firebase.storage.reference
            val firebaseTemplateRef: StorageReference
            when (template) {
                is CloudBanner -> {
                    firebaseTemplateRef =
                        firebase.child("banner_maker")
                            .child("template")
                            .child("template")
                            .child(category.folder)
                            .child(template.zipName)
                }

                is CloudThumbnail -> {
                    firebaseTemplateRef =
                        firebase.child("thumbnail_maker")
                            .child("template")
                            .child("template")
                            .child(category.folder)
                            .child(template.zipName)
                }

                else -> {
                    firebaseTemplateRef =
                        firebase.child("poster-maker")
                            .child("templates")
                            .child(category.folder)
                            .child(template.zipName)
                }
            }
            // Success hands the saved zip to unzipAndOpenTemplate; failure dismisses the download
            // dialog and shows a Toast.
            firebaseTemplateRef.getFile(templateZipFile).addOnSuccessListener {
                unzipAndOpenTemplate(downloadDialog, templateZipFile, unzipTemplatePath, fileStore, category, template, it)
            }.addOnFailureListener {
                showOpenTemplateError(downloadDialog, it)
            }
        }
    }

    private fun unzipAndOpenTemplate(
        downloadDialog: AlertDialog,
        templateZipFile: File,
        unzipTemplatePath: String,
        fileStore: FileStore,
        category: CloudTemplateCategory,
        template: CloudTemplate,
        it: FileDownloadTask.TaskSnapshot,
    ) {
        // The download can finish after the fragment has left its activity, so the method returns
        // here before touching any dialog or starting anything.
        val context = this@CategoriesFragment.context ?: return
        if (isRemoving || isDetached) return
        if (isAdded && downloadDialog.isShowing) {
            downloadDialog.dismiss()
        }

        // A second dialog covers the unzip step, which starts only after the download dialog is
        // dismissed.
        val unzipDialog = DialogBuilder(context).apply { setLoadingText(R.string.unzipping) }.create()
        unzipDialog.show()

        // Unzipping runs on a background thread started from the download success callback; the
        // unzip dialog is dismissed back on the UI thread once it returns. The zip holds the
        // template's folder (unzipTemplatePath), so it is extracted next to itself, in the
        // category folder.
        Thread {
            // Extracting inside the category folder places the template's folder at
            // unzipTemplatePath.
            fileStore.unzip("template/${category.folder}", template.zipName)

            // The zip is deleted once extracted, so only the unpacked folder stays in storage.
            fileStore.deleteRecursive(templateZipFile)

            // Dialogs and activity launches need the main thread; with no activity attached, this
            // block does not run.
            activity?.runOnUiThread {
                unzipDialog.dismiss()
                // Checked after dismiss, so the dialog closes even when the fragment is no longer
                // added.
                if (!isAdded) return@runOnUiThread

                // Open the template activity after unzipping is complete
                Intent(context, DesignActivity::class.java).apply {
                    // Rebuilds the same path as unzipTemplatePath, pointing at the freshly
                    // extracted folder.
                    putExtra(
                        "KEY_TEMPLATE_PATH",
                        "${fileStore.getRootDir().path}/template/${category.folder}/${template.name}"
                    )
                    putExtra(
                        "KEY_TEMPLATE_FREE",
                        (template).isFree
                    )
                }.also(::startActivity)
            }
        }.start()
    }

    /**
     * The exception is not shown; the user sees only the generic open_template_failed message.
     */
    private fun showOpenTemplateError(downloadDialog: AlertDialog, it: Exception) {
        if (isAdded && downloadDialog.isShowing) {
            downloadDialog.dismiss()
        }

        val context = this@CategoriesFragment.context ?: return
        Toast.makeText(context, R.string.open_template_failed, Toast.LENGTH_SHORT).show()
    }

    private fun initObservers() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work on an older state when a newer one arrives; the list is
            // cleared for every state, including loading ones.
            viewModel.categoriesFlow.collectLatest { state ->
                categories.clear()
                val isSuccess = state is ProcessState.Success
                val isLoading = state is ProcessState.Processing

                // Success shows only the list and Processing only the loader; any other state
                // hides both.
                binding.rcCategories.isVisible = isSuccess
                binding.loading.isVisible = isLoading

                if (state is ProcessState.Success) {
                    state.data?.let {
                        setCategories(it)
                    }
                    // A full refresh is needed because the list contents were replaced wholesale.
                    categoriesAdapter.notifyDataSetChanged()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchaseStateFlow.collectLatest {
                // A purchase update replaces the premium value read in setupRecyclerView.
                unlockedAll = it
                categoriesAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setCategories(list: List<TemplateCategory>) {
        // An empty list returns early, leaving the list cleared by the observer, so the view shows
        // no rows.
        if (list.isEmpty()) return
        try {
            // The first category stays at the top whatever the recent history holds.
            val firstElement = list.first()
            val tmp = list.drop(1)
            val recentCategoryFolder = RecentCategories.Companion.getRecentFolders()

            // Folders come from the recent history; when there are none the order is kept as
            // received.
            val result = when {
                recentCategoryFolder.isEmpty() -> listOf(firstElement) + tmp
                // Recently used categories come first
                else -> listOf(firstElement) + tmp.sortedWith(Comparator { o1, o2 ->
                    val folderO1 = o1.title.lowercase().replace("[^a-z0-9]".toRegex(), "")
                    val folderO2 = o2.title.lowercase().replace("[^a-z0-9]".toRegex(), "")
                    // Arguments are swapped so a recent category sorts first: o1 recent and o2 not
                    // gives compareValues(false, true), a negative value. The stable sort keeps
                    // the received order within each group, and a title such as "Love & Life" is
                    // compared as "lovelife".
                    compareValues(
                        recentCategoryFolder.contains(folderO2),
                        recentCategoryFolder.contains(folderO1)
                    )
                })
            }
            categories.clear()
            categories.addAll(result)
        } catch (e: Throwable) {
            e.printStackTrace()
            categories.clear()
            categories.addAll(list)
        }
    }
}
