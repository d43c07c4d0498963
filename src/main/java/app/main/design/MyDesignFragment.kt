/*
 * Shows one of two grids, picked by the KEY_POSITION argument: position 0 lists design folders as
 * File objects through FileAdapter, and any other position lists saved images through
 * ListThumbnailAdapter. MainViewModel is shared with the host activity. Refresh calls made here
 * feed flows that the matching observer collects into the files or designs list before the adapter
 * is told to redraw. Taps, long presses and popup choices lead to DesignActivity,
 * LogoDetailsActivity, a share chooser, or a delete confirmation that calls back into the view
 * model. Both the permission request and the settings screen end by asking the view model to
 * refresh images.
 */
package app.main.design

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.art.AppUtils
import app.art.PopupMenuHelper
import app.binding.MyDesignFragmentBinding
import app.dialog.ConfirmDialog
import app.dialog.DesignFileActionDialog
import app.main.MainViewModel
import app.ui.adapter.FileAdapter
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.model.Image
import com.solvenor.postermaker.model.ProcessState
import com.solvenor.postermaker.mydesign.LogoDetailsActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File

class MyDesignFragment : Fragment() {
    /**
     * Created once per fragment instance on first access; onCreateView hands back the root of this
     * same binding.
     */
    internal val binding by lazy { MyDesignFragmentBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so every fragment of that activity works on the same flows and
     * refreshes.
     */
    internal val viewModel: MainViewModel by activityViewModels()
    /**
     * Only one of these two adapters is ever initialized, depending on KEY_POSITION; reading the
     * other throws UninitializedPropertyAccessException.
     */
    internal lateinit var listThumbnailAdapter: ListThumbnailAdapter
    internal lateinit var listDesignAdapter: FileAdapter
    /**
     * Passed to ListThumbnailAdapter at construction and never reassigned.
     */
    internal val designs = ArrayList<Image>()
    /**
     * Given to FileAdapter through setFiles and refilled in place by observeMyDesign, which then
     * calls notifyDataSetChanged.
     */
    internal val files = ArrayList<File>()
    private var isTablet = false

    /**
     * The result of the settings screen is ignored; images are reloaded whatever the user changed
     * there.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refreshImages()
        }

    /**
     * Runs once the system permission dialog closes; images are refreshed at the end whether or
     * not anything was granted.
     */
    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (activity!=null && AppUtils.isRuntimePermissionNeeded()) {
                // Denied with no rationale left to show: point the user to the app settings
                if (permissions.filterValues { !it }.isNotEmpty()) {
                    // Only MainViewModel.storagePermission() is checked here, even though
                    // requiredPermissions() may have asked for several.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!,MainViewModel.storagePermission())){
                        showPermissionDialog()
                    }
                }
            }
            viewModel.refreshImages()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }


    /**
     * Reloads the list for this page on every start, so coming back from another screen shows
     * current data. A missing arguments bundle makes null == 0 false, which selects the image
     * branch; newInstance always sets arguments.
     */
    override fun onStart() {
        super.onStart()
        if (arguments?.getInt(KEY_POSITION,0)==0){
            viewModel.refreshDesignFiles()
        }else{
            viewModel.refreshImages()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        isTablet = resources.getBoolean(R.bool.is_tablet)
        // Three columns when the is_tablet boolean resource is true, two otherwise.
        binding.rcDesigns.layoutManager = GridLayoutManager(requireContext(), if (isTablet) 3 else 2)
        binding.btnRequestPermission.setOnClickListener {
            permissionLauncher.launch(MainViewModel.requiredPermissions())
        }
        // Same branch test as onStart, so the adapter that is set up matches the flow that gets
        // refreshed.
        if (arguments?.getInt(KEY_POSITION,0)==0){
            setupDesignAdapter()
        }else{
            setupThumbnailAdapter()
        }
    }
    private fun setupDesignAdapter() {
        listDesignAdapter = FileAdapter()
        listDesignAdapter.setFiles(files)
        listDesignAdapter.setListener(object : FileAdapter.FileActionListener {
            override fun onFileClick(file: File) = openFolderScreen(file)

            override fun onFileLongClick(position: Int, file: File) = showFolderMenuDialog(file)
        })
        // The popup's selection argument is ignored, so any item picked there leads to the delete
        // confirmation.
        listDesignAdapter.setMoreListener { folder, view ->
            PopupMenuHelper.showFolderPopup(folder, view) { _ ->
                showDeleteConfirm { viewModel.deleteDesignFolder(folder) }
            }
        }
        binding.rcDesigns.adapter = listDesignAdapter
        observeMyDesign()
    }

    private fun setupThumbnailAdapter() {
        // The three lambdas handle item click, long click and the more button.
        listThumbnailAdapter = ListThumbnailAdapter(designs,
            { image ->
                openLogoDetails(image)
            },
            { image ->
                showImageMenu(image)
            },
            { image, view ->
                PopupMenuHelper.showImagePopup(image, view, { _ ->
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.provider",
                        File(image.path)
                    )
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/png"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(R.string.share_with)
                        )
                    )
                }, { selected ->
                    showDeleteConfirm { viewModel.deleteImage(selected) }
                })
            }
        )
        binding.rcDesigns.adapter = listThumbnailAdapter
        observeMyThumbnail()
    }

    private fun observeMyDesign() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the block still running for an older state when a newer one
            // arrives. Collection stops when the view lifecycle is destroyed.
            viewModel.designFilesFlow.collectLatest { state ->
                when (state) {
                    is ProcessState.Success -> {
                        // A Success with null data leaves the list and the empty view untouched.
                        state.data?.let { data ->
                            files.clear()
                            if (data.isNotEmpty()) {
                                files.addAll(data)
                            }
                            listDesignAdapter.notifyDataSetChanged()
                            // For example, an empty list shows llEmpty and hides the grid, and
                            // three folders do the reverse.
                            binding.llEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                            binding.rcDesigns.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
                        }
                    }

                    else -> {
                        // Any state other than Success hides the empty message.
                        binding.llEmpty.visibility = View.GONE
                    }
                }
                // These two lines run after the when, so they override the grid visibility set in
                // the Success branch. An Error shows the permission panel, whose button launches
                // permissionLauncher, instead of the grid.
                binding.llPermission.visibility = if (state is ProcessState.Error) View.VISIBLE else View.GONE
                binding.rcDesigns.visibility = if (state is ProcessState.Error) View.GONE else View.VISIBLE
            }
        }
    }
    private fun observeMyThumbnail() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is handed to ThumbnailStateCollector, which gets this fragment and so its
            // designs list and adapter.
            viewModel.imagesFlow.collectLatest(ThumbnailStateCollector(this@MyDesignFragment))
        }
    }
    private fun openFolderScreen(file: File) {
        val intent = Intent(requireContext(), DesignActivity::class.java)
        intent.putExtra("key_folder_path", file.path)
        // For example, "Draft_1" sends KEY_TEMPLATE_FREE false, and "Poster" sends true.
        intent.putExtra("KEY_TEMPLATE_FREE", !file.name.startsWith("Draft_"))
        startActivity(intent)
    }

    /**
     * Long-press menu: Open takes the same path as a plain click, and Delete still asks for
     * confirmation first.
     */
    private fun showFolderMenuDialog(file: File) {
        DesignFileActionDialog.show(requireContext())
            .setOpenListener { 
                openFolderScreen(file) 
            }
            .setDeleteListener {
                showDeleteConfirm { 
                    viewModel.deleteDesignFolder(file) 
                }
            }
            .show()
    }
    private fun showImageMenu(image: Image) {
        DesignFileActionDialog.show(requireContext())
            .setOpenListener { openLogoDetails(image) }
            .setDeleteListener { showDeleteConfirm { viewModel.deleteImage(image) } }
            .show()
    }

    private fun openLogoDetails(image: Image) {
        val intent = Intent(requireContext(), LogoDetailsActivity::class.java)
        // Unlike sharing, this passes a plain file Uri built directly from image.path.
        intent.putExtra("key_image_uri", Uri.fromFile(File(image.path)))
        startActivity(intent)
    }

    private fun showPermissionDialog() {
        val builder = ConfirmDialog.Builder(requireContext())
            .setTitle(getString(R.string.request_permission))
            .setMessage(getString(R.string.read_external_reason))
            .setOkText(getString(R.string.go_to_settings))
            .setOnOkClicked {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package scheme with this app's package name opens its own details page.
                    data = android.net.Uri.fromParts("package", requireContext().packageName, null)
                }
                settingsLauncher.launch(intent)
            }
            .build()
        builder.show()
    }

    fun hasStoragePermission(): Boolean {
        // Returns true only when the system reports that a rationale should be shown for the
        // storage permission; a detached fragment yields false.
        return activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, MainViewModel.storagePermission()) } ?: false 
    }

    /**
     * The message view is hidden so only the title shows. The callback runs only on OK, and cancel
     * does nothing.
     */
    fun showDeleteConfirm(callback: () -> Unit) {
        ConfirmDialog.Builder(requireContext())
            .configureMessage { it.visibility = View.GONE }
            .setTitle(getString(R.string.confirm_delete_message))
            .configureOkButton { okButton ->
                okButton.setText(R.string.delete)
                okButton.setTextColor(ContextCompat.getColor(okButton.context, R.color.new_primary))
            }
            .configureCancelButton { cancelButton ->
                cancelButton.setTextColor(
                    ContextCompat.getColor(
                        cancelButton.context,
                        R.color.neutral_title
                    )
                )
            }
            .setOnOkClicked {
                callback()
            }
            .build()
            .show()
    }

    companion object {
        const val KEY_POSITION = "key_position"
        /**
         * Stores the position in arguments so it survives fragment recreation; 0 selects design
         * folders, and any other value selects images.
         */
        fun newInstance(position: Int): MyDesignFragment {
            val fragment = MyDesignFragment()
            val args = Bundle()
            args.putInt(KEY_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
