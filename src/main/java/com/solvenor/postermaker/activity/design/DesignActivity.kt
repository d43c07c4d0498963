/*
 * Runs the poster editor. A StickerView inside posterView draws the background and the stickers, a
 * tool bar opens the background, art, text and effect panels in frame_tools_expand, and a layer
 * list mirrors the stacking order. Undoable changes go through
 * PosterDesignViewModel.dispatchAction, usually as a clone taken before the change paired with a
 * clone taken after it. The view model then posts StickerChangeEvent on RxBus or updates its
 * LiveData, and the observers here copy that state back onto the views. Saving, image export with
 * its storage permission flow, and the premium purchase sheet sit on top of this loop.
 */
package com.solvenor.postermaker.activity.design

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Layout
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.art.AppPrefs
import app.art.AssetLoader
import app.art.BitmapCache
import app.art.RxBus
import app.art.TimeStamps
import app.art.ui.Art3dFragment
import app.art.ui.BackgroundFragment
import app.art.ui.EffectEditorFragment
import app.art.ui.TextEditorFragment
import app.base.BaseEditFragment
import app.binding.PosterDesignActivityBinding
import app.design.ArtStickerLoader
import app.design.BackgroundState
import app.design.SourceType
import app.dialog.ConfirmDialog
import app.dialog.ExitDialog
import app.dialog.InputTextDialog
import app.dialog.PurchaseBottomSheet
import app.dialog.SaveOptionDialog
import utils.PurchaseManager
import app.poster.SaveDesignTask
import app.poster.SaveImageTask
import app.rx.DisposableBag
import app.rx.IoScheduler
import app.rx.MainScheduler
import app.sticker.ArtSticker
import app.sticker.DeleteIconEvent
import app.sticker.FlipHorizontallyEvent
import app.sticker.ImageSticker
import app.sticker.StickerIcon
import app.tool.EditTool
import app.tutorial.TutorialBuilder
import app.tutorial.TutorialItem
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import ads.AdConsentHelper
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.tormezo.AdsConfig
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.solvenor.postermaker.activity.ArtImagePickerActivity
import com.solvenor.postermaker.activity.art.ArtGalleryActivity
import com.solvenor.postermaker.base.BaseRewardedActivity
import com.solvenor.postermaker.model.BGShape
import com.solvenor.postermaker.model.Background
import com.solvenor.postermaker.model.BillingSetupSuccessEvent
import com.solvenor.postermaker.model.PosterAtDesignInfo
import com.solvenor.postermaker.model.PurchaseInfo
import com.solvenor.postermaker.model.StickerChangeEvent
import com.solvenor.postermaker.wiget.DesignToolView
import com.solvenor.postermaker.wiget.LayerListView
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.RotateIconEvent
import com.xiaopo.flying.sticker.PosterBackground
import com.xiaopo.flying.sticker.ZoomIconEvent
import com.xiaopo.flying.sticker.model.PosterRatio
import java.io.File
import java.io.IOException
import ui.listener.ValueListener

class DesignActivity : BaseRewardedActivity(), BackgroundFragment.BackgroundListener,
    Art3dFragment.ArtControlListener,
    EffectEditorFragment.EffectEditorListener,
    ValueListener, StickerView.OnStickerOperationListener, ColorPickerDialogListener {

    /**
     * Each launcher is created in registerLaunchers, before super.onCreate, and all but the camera
     * one are unregistered in onDestroy.
     */
    private var storagePermissionLauncher: ActivityResultLauncher<String>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private var artLauncher: ActivityResultLauncher<Intent>? = null
    private var textLauncher: ActivityResultLauncher<Intent>? = null
    private var editTextLauncher: ActivityResultLauncher<Intent>? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    private var premiumLauncher: ActivityResultLauncher<Intent>? = null
    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Reused by updateConstraints, which clones it again from contentLayout on every call, so it
     * keeps nothing between calls.
     */
    private lateinit var mConstraintSet: ConstraintSet
    /**
     * The panel fragments are built once in initFragments and then reused. Their arguments are
     * rewritten before each show, so a panel reads the current sticker or background values from
     * them.
     */
    private var backgroundFragment: BackgroundFragment? = null
    private var artFragment: Art3dFragment? = null
    private var textFragment: TextEditorFragment? = null
    private var effectFragment: EffectEditorFragment? = null
    /**
     * Palette that onColorLevelChanged indexes to turn a 0..100 level into a color. It is loaded
     * in initFragments.
     */
    private var lineColors: IntArray? = null
    /**
     * The width and height are refreshed on every layout pass of the sticker view.
     */
    private var stickerViewWidth = 0
    private var stickerViewHeight = 0
    /**
     * Snapshot of the current sticker, taken when an edit starts. The matching end callback pairs
     * it with a fresh clone in a StickerChangeCommand and then clears it. Several listeners share
     * this one field, so only one edit snapshot exists at a time.
     */
    private var copiedSticker: Sticker? = null
    /**
     * Background state captured when an adjust or effect edit starts. The slider changes in
     * between mutate the live state and are not recorded, so the whole drag becomes one history
     * step when it ends.
     */
    private var backupBackground: BackgroundState? = null
    /**
     * Created lazily by showPurchaseSheet. Every other use checks isInitialized first.
     */
    private lateinit var purchaseBottomSheetDialog: PurchaseBottomSheet

    /**
     * Holds the RxBus subscriptions made in observeData. onDestroy clears them.
     */
    var disposables = DisposableBag()

    /**
     * Built through ViewModelFactory so the view model receives the application. ViewModelProvider
     * keeps it across configuration changes.
     */
    internal val viewModel: PosterDesignViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this))[PosterDesignViewModel::class.java]
    }

    private val binding: PosterDesignActivityBinding by lazy {
        PosterDesignActivityBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the KEY_TEMPLATE_FREE extra. A template that is not free makes saving need
     * premium (see onPrepareOptionsMenu), and the flag is passed to SaveDesignTask.
     */
    internal var isFreeTemplate = true
    /**
     * True until the first background choice. While it is true, the next background pick forces
     * alpha to 255, and clearBackground sets it back to true. showSaveOptions also uses it to
     * recognise a poster that was never touched.
     */
    private var isFirstEdit = true
    /**
     * (undo enabled, redo enabled), copied from the view model and read by onPrepareOptionsMenu.
     */
    private var undoRedoState: Pair<Boolean, Boolean> = Pair(false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration comes before super.onCreate. Activity result launchers must be registered
        // before the activity reaches STARTED, and registering this early meets that rule.
        registerLaunchers()
        super.onCreate(savedInstanceState)
        // Order matters here. The sticker view is reset to a blank white poster before the intent
        // extras start loading a design, and the panels exist before the listeners and observers
        // refer to them.
        setupToolbarAndStickers()
        handleIntentExtras()
        initFragments()
        initListeners()
        // A LiveData gives its latest value to each new observer. So a ratio or background posted
        // while the extras were handled still reaches these observers.
        observeData()
        setupBackPressed()
        showBackgroundGuideTour()
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun applyInsets(insets: Insets) {
        // The content takes the side and bottom insets, and the toolbar takes the top inset as
        // padding so it stays below the status bar.
        binding.contentLayout.setPadding(insets.left, 0, insets.right, insets.bottom)
        binding.toolbar.setPadding(0, insets.top, 0, 0)
    }

    override fun onBillingReady() {
        super.onBillingReady()
        // Matters only once the purchase sheet exists and the user is not premium yet. From then
        // on, every purchaseStatus change posts the weekly product's price and trial period as a
        // BillingSetupSuccessEvent, the same event that showPurchaseSheet posts.
        if (::purchaseBottomSheetDialog.isInitialized && !isPremiumUser()) {
            purchaseStatus?.observe(this) { productDetailsMap ->
                val purchaseInfo = PurchaseInfo(
                    getFormattedPrice(productDetailsMap?.get("premium_weekly_9")),
                    getFreeTrialPeriod("premium_weekly_9")
                )
                RxBus.post(BillingSetupSuccessEvent(purchaseInfo))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The first onStart only sets the flag. Every later onStart, for example after coming back
        // from a picker or the gallery, asks the view model to release and repost its stickers.
        if (viewModel.replaying) {
            viewModel.revertMatrixSticker()
        }
        viewModel.replaying = true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_designer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            // The first value of the pair enables undo and the second enables redo.
            // observeUndoRedo calls invalidateMenu after each history change, so this method runs
            // again.
            it.findItem(R.id.btn_undo).isEnabled = undoRedoState.first
            it.findItem(R.id.btn_redo).isEnabled = undoRedoState.second
            it.findItem(R.id.mnItemSave).isVisible
            when {
                // A paid template opened by a non-premium user swaps the normal save item for the
                // premium one. The premium item opens the purchase sheet instead of the save
                // dialog.
                !isFreeTemplate && !isPremiumUser() -> {
                    it.findItem(R.id.mnItemSave).isVisible = false
                    it.findItem(R.id.mnItemSavePremium).isVisible = true
                }
                else -> {
                    it.findItem(R.id.mnItemSave).isVisible = true
                    it.findItem(R.id.mnItemSavePremium).isVisible = false
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow sends back through the dispatcher, so it behaves like the system back
            // button and closes an open tool panel first.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.btn_redo -> {
                // Undo and redo are ignored while the sticker view is being touched.
                if (!binding.posterView.stickerView.isTouching) {
                    viewModel.redo()
                    // The panel is closed after a redo or undo because its controls could still
                    // hold values from the state that was just replaced.
                    hideToolPanel()
                }
            }
            R.id.btn_undo -> {
                if (!binding.posterView.stickerView.isTouching) {
                    viewModel.undo()
                    hideToolPanel()
                }
            }
            R.id.mnItemSave -> {
                showSaveOptions()
            }
            // The premium save item closes the panel and opens the purchase sheet. After a
            // purchase succeeds, purchaseProduct opens the save options.
            R.id.mnItemSavePremium -> {
                hideToolPanel()
                showPurchaseSheet()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterLaunchers()
        disposables.clear()
    }

    private fun setupToolbarAndStickers() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.app_name)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
        }
        // FLAG_SECURE keeps the window out of screenshots and off displays that are not secure.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding.layerListView.setListener(createLayerListener())
        with(binding.posterView.stickerView) {
            // The editor starts as a white color background with no stickers. A loaded design then
            // replaces both through the view model observers.
            setBgStyle(PosterBackground.Style.COLOR)
            setBgColor(Color.WHITE)
            setLocked(false)
            setConstrained(true)
            setDispatchToChild(false)
            removeAllStickers()
        }
        // The second constructor argument is the icon's corner position
        val deleteIcon = StickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0
        ).apply { setIconEvent(DeleteIconEvent()) }
        val zoomIcon = StickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3
        ).apply { setIconEvent(ZoomIconEvent()) }
        val flipIcon = StickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1
        ).apply { setIconEvent(FlipHorizontallyEvent()) }
        val rotateIcon = StickerIcon(
            ContextCompat.getDrawable(this, R.drawable.ic_rotate_left_white_24dp), 2
        ).apply { setIconEvent(RotateIconEvent()) }
        // Each icon carries its own event and corner, so the order of this list does not decide
        // where an icon is drawn.
        binding.posterView.stickerView.setIcons(listOf(zoomIcon, rotateIcon, flipIcon, deleteIcon))
        AdConsentHelper.showConsent(this, true)
    }

    private fun handleIntentExtras() {
        // A saved design folder and a template path both load through readFileData, and each only
        // when the path exists on disk. An empty extra becomes an empty path, which does not
        // exist.
        if (intent.hasExtra("key_folder_path")) {
            val designFile = File(intent.getStringExtra("key_folder_path").orEmpty())
            if (designFile.exists()) {
                viewModel.readFileData(designFile)
            }
        }
        if (intent.hasExtra("KEY_TEMPLATE_PATH")) {
            val designFile = File(intent.getStringExtra("KEY_TEMPLATE_PATH").orEmpty())
            if (designFile.exists()) {
                viewModel.readFileData(designFile)
            }
        }
        intent.extras?.apply {
            if (containsKey("poster_ratio")) {
                // The ratio extra must be a serialized PosterRatio, or the cast throws.
                viewModel.setPosterRatio(getSerializable("poster_ratio") as PosterRatio)
            }
        }
        // A missing extra counts as a free template.
        isFreeTemplate = intent.getBooleanExtra("KEY_TEMPLATE_FREE", true)
    }

    private fun registerLaunchers() {
        // Result of the art gallery, where KEY_ART_PATH names the picked art. A blank path, a
        // failed load and a cancel all close the tool panel the same way.
        artLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val artPath = it.data?.getStringExtra("KEY_ART_PATH").orEmpty()
                if (artPath.isBlank()) {
                    hideToolPanel()
                    return@registerForActivityResult
                }
                val artSticker = ArtStickerLoader.load(artPath)
                if (artSticker != null) {
                    // The sticker is added to the view and its values go to the art panel. The
                    // sticker reaches the view model history in onStickerAdded, which calls
                    // viewModel.addSticker.
                    binding.posterView.stickerView.addSticker(artSticker)
                    showStickerTool(artSticker)
                } else {
                    hideToolPanel()
                }
            } else {
                hideToolPanel()
            }
        }
        // Non-blank text becomes a centered TextSticker in the accent color with font index 0, the
        // same defaults that onTextSelected uses. Blank text or a cancel only closes a panel that
        // is open.
        textLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val text = it.data?.getStringExtra("key_text").orEmpty()
                if (text.isBlank()) {
                    if (binding.designToolView.currentTool != EditTool.Tool.NONE) {
                        hideToolPanel()
                    }
                } else {
                    val textSticker = TextSticker(this)
                    textSticker.setText(text)
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    textSticker.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    textSticker.setFontIndex(0)
                    // resizeText recomputes the sticker's bounds from its text and style. So it
                    // runs after the text, alignment, color and font are set, and before the
                    // sticker is added.
                    textSticker.resizeText()
                    binding.posterView.stickerView.addSticker(textSticker)
                    showStickerTool(textSticker)
                }
            } else if (binding.designToolView.currentTool != EditTool.Tool.NONE) {
                hideToolPanel()
            }
        }
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The cropped image comes through BitmapCache under key_cropped_bitmap, not
                // through the intent. When no bitmap is there, the result is ignored and the panel
                // stays as it was.
                val bitmap = BitmapCache.getInstance().bitmaps["key_cropped_bitmap"]
                    ?: return@registerForActivityResult
                val imageSticker = ImageSticker(bitmap)
                binding.posterView.stickerView.addSticker(imageSticker)
                showStickerTool(imageSticker)
            } else {
                // On cancel only the tool bar selection is cleared. The panel layout is not
                // animated closed.
                binding.designToolView.hideTools()
            }
        }
        editTextLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Edits the text of whatever sticker is selected when the result arrives. Results
                // for a sticker that is not text, or for no selection, are ignored.
                val sticker = binding.posterView.stickerView.currentSticker
                if (it.resultCode == RESULT_OK && sticker != null && sticker is TextSticker) {
                    try {
                        val text = it.data?.getStringExtra("key_text").orEmpty()
                        val position = binding.posterView.stickerView.stickers.indexOf(sticker)
                        // An index below 0 means the sticker is no longer in the view's list, so
                        // there is no slot to record the change against. Blank text is not applied
                        // either.
                        if (position < 0 || text.isBlank()) return@registerForActivityResult
                        // The clone taken before setText is the undo state, and the clone taken
                        // after resizeText is the redo state.
                        copiedSticker = sticker.clone()
                        sticker.setText(text)
                        sticker.resizeText()
                        showStickerTool(sticker)
                        viewModel.dispatchAction(
                            EditAction.StickerChangeCommand(
                                position, copiedSticker as TextSticker,
                                sticker.clone()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Cleared after the try as well, so a caught exception does not leave this
                    // snapshot for the next edit.
                    copiedSticker = null
                }
            }
        cameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                // Checks the permission again itself rather than using the granted flag. The
                // picker opens in camera mode only when the permission is granted.
                if (ContextCompat.checkSelfPermission(
                        this, android.Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openArtImagePicker(true)
                }
            }
        storagePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                // If granted, the export runs again. If denied but the system still shows a
                // rationale, a toast explains the need. Otherwise, for example after the user
                // chose not to be asked again, a dialog offers the app settings.
                when {
                    it -> checkStoragePermissionAndExport()
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) -> Toast.makeText(
                        this, R.string.rw_external_reason, Toast.LENGTH_LONG
                    ).show()
                    else -> openAppSettingsDialog()
                }
            }
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After returning from the settings screen, the export runs only if the permission was
            // granted there. Otherwise nothing happens.
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                exportPoster()
            }
        }
        premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After the premium screen closes, a successful purchase removes the premium save
            // item, through onPrepareOptionsMenu, and hides the ad strip.
            if (isPremiumUser()) {
                invalidateOptionsMenu()
                binding.lnAds.visibility = View.GONE
            }
        }
    }

    private fun unregisterLaunchers() {
        artLauncher?.unregister()
        textLauncher?.unregister()
        cropLauncher?.unregister()
        editTextLauncher?.unregister()
        premiumLauncher?.unregister()
        storagePermissionLauncher?.unregister()
        settingsLauncher?.unregister()
    }

    private fun initFragments() {
        // Everything built here lives as long as the activity, and later code refers to it through
        // the nullable fields.
        mConstraintSet = ConstraintSet()
        backgroundFragment = BackgroundFragment.newInstance()
        // The art panel serves ArtSticker and ImageSticker alike. The text panel gets separate
        // listeners for actions, font, rotation, background, color and shadow, each built by one
        // of the create methods below.
        artFragment = Art3dFragment.newInstance().apply {
            setArtControlListener(this@DesignActivity)
            setEditListener(createArtEditListener())
            setRotationListener(createArtRotationListener())
        }
        textFragment = TextEditorFragment.newInstance().apply {
            setImageSource(createTextStickerSource())
            setTextActionListener(createTextActionListener())
            setFontListener(createFontListener())
            setRotationListener(createTextRotationListener())
            setBackgroundStyleListener(createTextBackgroundListener())
            setColorListener(createTextColorListener())
            setShadowStyleListener(createShadowListener())
        }
        effectFragment = EffectEditorFragment.newInstance()
        // The palette is read once and stays fixed, so the level-to-color mapping depends on how
        // long this array is.
        lineColors = resources.getIntArray(R.array.lineColorArray)
    }

    private fun initListeners() {
        binding.designToolView.setDesignToolViewListener(createDesignToolListener())
        val stickerView = binding.posterView.stickerView
        stickerView.setOnStickerOperationListener(this)
        // The size is captured on every global layout, so it follows rotation and inset changes.
        stickerView.viewTreeObserver.addOnGlobalLayoutListener {
            stickerViewWidth = stickerView.width
            stickerViewHeight = stickerView.height
        }
        // A tap on the poster outside any sticker clears the selection and closes the panel (see
        // onPosterClicked).
        binding.posterView.setOnClickListener { onPosterClicked() }
        binding.imageShowGrid.setOnClickListener { toggleGrid() }
        // Consumes clicks while the loading overlay is shown
        binding.llLoading.setOnClickListener { }
    }

    private fun observeData() {
        observePosterRatio()
        observeStickerChanges()
        observeBackground()
        observeUndoRedo()
        observePosterInfo()
        observeLoading()
    }

    /**
     * Applies each background state to the sticker view. The style decides which source fields are
     * read, then alpha, shape and the effect are applied for every style, except an image loaded
     * from a URI, which BackgroundLoadListener finishes.
     */
    private fun observeBackground() {
        viewModel.backgroundStateLive.observe(this) { bgState ->
            val stickerView = binding.posterView.stickerView
            when (bgState.style) {
                PosterBackground.Style.COLOR -> {
                    stickerView.setBgColor(bgState.color)
                }
                PosterBackground.Style.TEXTURE -> {
                    // runCatching swallows decode or asset errors, and the view keeps its previous
                    // material.
                    runCatching {
                        stickerView.setBgMaterial(
                            if (bgState.source == SourceType.ASSET) {
                                // ASSET paths are opened through the AssetManager. Any other
                                // source is decoded as an absolute file path.
                                BitmapFactory.decodeStream(assets.open(bgState.path))
                            } else {
                                BitmapFactory.decodeFile(bgState.path)
                            }
                        )
                        stickerView.setTextureScale(bgState.textureScale)
                    }
                }
                PosterBackground.Style.GRADIENT -> {
                    stickerView.setBgStartColor(bgState.startColor)
                    stickerView.setBgEndColor(bgState.endColor)
                    stickerView.setGradientStyle(bgState.gradientStyle)
                    // Gradient style 0 uses a direction, and any other value uses a radius
                    // percent. applyBackground reads saved designs the same way.
                    if (bgState.gradientStyle == 0) {
                        stickerView.setDirection(bgState.direction)
                    } else {
                        stickerView.setGradientRadiusPercent(bgState.gradientRadius)
                    }
                }
                PosterBackground.Style.IMAGE -> {
                    runCatching {
                        when (bgState.source) {
                            SourceType.FILE -> stickerView.setBgMaterial(
                                BitmapFactory.decodeFile(bgState.path)
                            )
                            SourceType.URI -> {
                                // Loaded asynchronously by Glide with the memory cache and the
                                // disk cache both off, so every load reads the image at the URI
                                // again.
                                Glide.with(stickerView)
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .load(bgState.uri)
                                    .listener(BackgroundLoadListener(stickerView, bgState, this))
                                    .submit()
                                // Leaves the observer early. The style, alpha, shape-independent
                                // settings and the effect are applied by BackgroundLoadListener
                                // once the bitmap arrives on the UI thread.
                                return@observe
                            }
                            SourceType.ASSET -> stickerView.setBgMaterial(
                                BitmapFactory.decodeStream(assets.open(bgState.path))
                            )
                        }
                    }
                }
                PosterBackground.Style.BACKGROUND -> {
                    runCatching {
                        stickerView.setBgMaterial(
                            if (bgState.source == SourceType.ASSET) {
                                BitmapFactory.decodeStream(assets.open(bgState.path))
                            } else {
                                BitmapFactory.decodeFile(bgState.path)
                            }
                        )
                    }
                }
            }
            // These settings apply whatever the style was, so a state always sets the style,
            // shape, alpha and effect flag, even when decoding its material failed.
            stickerView.setBgStyle(bgState.style)
            stickerView.setBgShape(bgState.shape)
            stickerView.setBgAlpha(bgState.alpha)
            stickerView.setUsingEffect(bgState.hasEffect)
            // The effect bitmap comes from a file or from AssetLoader, depending on effectSource.
            // An error is printed, and the effect bitmap stays as it was.
            if (bgState.hasEffect) {
                try {
                    stickerView.setBackgroundEffect(
                        if (bgState.effectSource == SourceType.FILE) {
                            BitmapFactory.decodeFile(bgState.effectPath)
                        } else {
                            AssetLoader.getInstance(this).loadEffectBitmap(bgState.effectPath)
                        }
                    )
                    stickerView.setBackgroundEffectAlpha(bgState.effectAlpha)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            stickerView.invalidate()
            // The effect panel's arguments follow the latest state, so the panel opens with the
            // current opacity. The path is passed only for effects from assets.
            runCatching {
                effectFragment?.let {
                    it.arguments = Bundle().apply {
                        putInt("effect_alpha", bgState.effectAlpha)
                        if (bgState.effectSource == SourceType.ASSET) {
                            putString("effect_PATH", bgState.effectPath)
                        }
                    }
                }
            }
        }
    }

    private fun observeUndoRedo() {
        // Each history change updates the pair and asks the menu to be prepared again.
        viewModel.undoRedoState.observe(this) {
            undoRedoState = it
            invalidateMenu()
        }
    }

    private fun observePosterInfo() {
        // The RxBus handler runs on the main thread, where the sticker view may be changed. It
        // sets the editor size that was saved with a loaded design.
        disposables.add(
            RxBus.observe(PosterAtDesignInfo::class.java)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe { info ->
                    binding.posterView.stickerView.setEditorSize(info.editorWidth, info.editorHeight)
                }
        )
    }

    private fun observeStickerChanges() {
        disposables.add(
            RxBus.observe(StickerChangeEvent::class.java)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe {
                    // The view model's list is the source of truth. After any add, remove, swap,
                    // undo or redo, the whole list is pushed to the sticker view and the layer
                    // list, and the current selection is marked again in the layer list.
                    binding.posterView.stickerView.setStickers(viewModel.stickerList)
                    binding.layerListView.setLayers(viewModel.stickerList)
                    binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
                }
        )
    }

    private fun observeLoading() {
        viewModel.loadingLive.observe(this) {
            // The overlay shows while the view model's loading flag is set, for example while
            // fonts load, and its click listener blocks taps meanwhile.
            binding.llLoading.isVisible = it
        }
    }

    private fun observePosterRatio() {
        viewModel.ratioLive.observe(this) { ratio ->
            binding.posterView.setPosterRatio(ratio)
            binding.posterView.invalidate()
            binding.posterView.stickerView.invalidate()
            binding.layerListView.setLayers(viewModel.stickerList)
            try {
                val isPremium = isPremiumUser()
                // A ratio above 1 means the poster is wider than tall, for example 16:9 gives
                // about 1.78. For a non-premium user that turns BitmapCache on and locks the
                // screen to landscape. Every other case turns it off and locks to portrait.
                if (ratio.ratio > 1f && !isPremium) {
                    BitmapCache.getInstance().setEnabled(true)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    BitmapCache.getInstance().setEnabled(false)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStickerAdded(sticker: Sticker) {
        binding.designToolView.hideTools()
        // addSticker records the add at index stickers.size, so the history entry points at the
        // end of the list.
        viewModel.addSticker(sticker)
        showStickerTool(sticker)
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
        setToolVisible(true)
        // Text stickers open the text panel. Art and image stickers share the art panel.
        if (sticker is TextSticker) {
            showToolFragment(textFragment)
        } else {
            showToolFragment(artFragment)
        }
    }

    override fun onStickerClicked(sticker: Sticker) {
        showStickerTool(sticker)
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
    }

    override fun onStickerDragFinished(sticker: Sticker) {
        showStickerTool(sticker)
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
    }

    override fun onStickerZoomFinished(sticker: Sticker) {
        showStickerTool(sticker)
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
    }

    override fun onStickerFlipped(sticker: Sticker) {}

    override fun onStickerTouchedDown(sticker: Sticker) {}

    override fun onStickerMoved(sticker: Sticker) {}

    override fun onStickerDoubleTapped(sticker: Sticker) {
        // A double tap opens the panel for the sticker's type without reloading its arguments.
        setToolVisible(true)
        if (sticker is TextSticker) {
            showToolFragment(textFragment)
        } else {
            showToolFragment(artFragment)
        }
    }

    override fun onStickerDeleted(sticker: Sticker) {
        // This callback only refreshes the layer list and closes the panel. The history entry
        // comes from onStickerRemoved.
        binding.layerListView.setLayers(binding.posterView.stickerView.stickers)
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
        hideToolPanel()
    }

    override fun onStickerReplaced(i1: Int, oldSticker: Sticker?, newSticker: Sticker?) {}

    override fun onStickerEditEnd(i1: Int, oldSticker: Sticker?, newSticker: Sticker?) {
        // i1 is the sticker's index. Both stickers must be non-null, or !! throws.
        viewModel.dispatchAction(EditAction.StickerChangeCommand(i1, oldSticker!!, newSticker!!))
    }

    override fun onStickerRemoved(i1: Int, sticker: Sticker?) {
        // The entry keeps the index the sticker had, so undo puts it back in the same place.
        viewModel.dispatchAction(EditAction.StickerRemoved(i1, sticker!!))
        binding.layerListView.setLayers(binding.posterView.stickerView.stickers)
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
        hideToolPanel()
    }

    override fun onStickerDuplicated() {
        // Only art and image stickers are copied here. Text stickers are copied by the text
        // panel's onFirstEditAction.
        val currentSticker = binding.posterView.stickerView.currentSticker ?: return
        if (currentSticker is ArtSticker) {
            try {
                val sticker: Sticker = currentSticker.clone()
                // The copy is shifted 20 pixels right and 20 down, so it does not sit exactly on
                // top of the original.
                sticker.translate(20f, 20f)
                binding.posterView.stickerView.addStickerInPlace(sticker)
                showStickerTool(sticker)
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
        } else if (currentSticker is ImageSticker) {
            try {
                val sticker: Sticker = currentSticker.clone()
                sticker.translate(20f, 20f)
                binding.posterView.stickerView.addStickerInPlace(sticker)
                showStickerTool(sticker)
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onStickerMoveUp() {
        val currentSticker = binding.posterView.stickerView.currentSticker ?: return
        // Each arrow call nudges the current sticker by one pixel. The nudge is not recorded in
        // history.
        currentSticker.translate(0f, -1f)
        binding.posterView.stickerView.invalidate()
    }

    override fun onStickerMoveLeft() {
        val currentSticker = binding.posterView.stickerView.currentSticker ?: return
        currentSticker.translate(-1f, 0f)
        binding.posterView.stickerView.invalidate()
    }

    override fun onStickerMoveRight() {
        val currentSticker = binding.posterView.stickerView.currentSticker ?: return
        currentSticker.translate(1f, 0f)
        binding.posterView.stickerView.invalidate()
    }

    override fun onStickerMoveDown() {
        val currentSticker = binding.posterView.stickerView.currentSticker ?: return
        currentSticker.translate(0f, 1f)
        binding.posterView.stickerView.invalidate()
    }

    override fun onEditStart() {
        try {
            val currentSticker = binding.posterView.stickerView.currentSticker ?: return
            // The snapshot that onEditEnd pairs with the edited sticker. With no current sticker,
            // the old snapshot is kept.
            copiedSticker = currentSticker.clone()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun onEditEnd() {
        val currentSticker = binding.posterView.stickerView.currentSticker
        val currentPosition = binding.posterView.stickerView.currentPosition
        // A history entry needs all three: a valid position, a current sticker and a snapshot. The
        // snapshot is cleared only inside this branch.
        if (currentPosition >= 0 && currentSticker != null && copiedSticker != null) {
            try {
                val newSticker = currentSticker.clone()
                viewModel.dispatchAction(
                    EditAction.StickerChangeCommand(currentPosition, copiedSticker!!, newSticker)
                )
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
            copiedSticker = null
        }
    }

    /**
     * Closes the panel but keeps the sticker selection, unlike hideToolPanel, and shows that
     * selection again in the layer list.
     */
    fun onToolClosed() {
        setToolVisible(false)
        binding.designToolView.hideTools()
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
    }

    override fun onAdjustStart() {
        // copy() separates the backup from the live state, which the slider callbacks change in
        // place.
        backupBackground = viewModel.currentBackgroundState.copy()
    }

    override fun onEffectEditStart() {
        backupBackground = viewModel.currentBackgroundState.copy()
    }

    override fun onAdjustEnd() {
        // Restores the state captured by onAdjustStart or onEffectEditStart. The current state is
        // passed along with it, presumably so the view model can record the change.
        viewModel.updateBackground(viewModel.currentBackgroundState.copy(), backupBackground)
        // Cleared so the next adjust starts from its own snapshot.
        backupBackground = null
    }

    override fun onEffectCancelled() {
        // Records a cancelled effect edit the same way onAdjustEnd records a finished adjust.
        viewModel.updateBackground(viewModel.currentBackgroundState.copy(), backupBackground)
        backupBackground = null
    }

    override fun onOpacityChanged(value: Int) {
        // During the drag the live state changes in place and the view redraws, with no history
        // entry. The entry is made when the adjust or effect edit ends.
        viewModel.currentBackgroundState.effectAlpha = value
        with(binding.posterView.stickerView) {
            setBackgroundEffectAlpha(value)
            invalidate()
        }
    }

    fun onAlphaChanged(alpha: Int) {
        // The value goes to onUpdateSize, which scales every sticker by its ratio to the previous
        // value.
        viewModel.onUpdateSize(alpha)
    }

    override fun setBackgroundAlpha(value: Int) {
        if (isFirstEdit) {
            isFirstEdit = false
        }
        // Like onOpacityChanged, this changes the live state in place, so the drag is recorded
        // only by onAdjustEnd.
        viewModel.currentBackgroundState.alpha = value
        with(binding.posterView.stickerView) {
            setBgAlpha(value)
            invalidate()
        }
    }

    override fun onEffectPicked(background: Background?) {
        // A null pick is ignored. A real pick switches the effect on with a path from the assets.
        if (background != null) {
            val currentBackground = viewModel.currentBackgroundState.copy(
                effectPath = background.path,
                effectSource = SourceType.ASSET,
                hasEffect = true
            )
            viewModel.updateBackground(currentBackground)
        }
    }

    override fun onEffectRemoved() {
        viewModel.updateBackground(viewModel.currentBackgroundState.copy(hasEffect = false))
    }

    override fun getEffectAlpha(): Int {
        return viewModel.currentBackgroundState.effectAlpha
    }

    override fun onImageCropped(uri: Uri?) {
        // A cropped image becomes an IMAGE background loaded from the URI. If it is the first
        // background edit, its alpha is forced to 255.
        if (uri != null) {
            val currentBackground = viewModel.currentBackgroundState.copy(
                style = PosterBackground.Style.IMAGE,
                uri = uri,
                source = SourceType.URI
            )
            if (isFirstEdit) {
                isFirstEdit = false
                currentBackground.alpha = 255
            }
            viewModel.updateBackground(currentBackground)
            updateBackgroundFragment(currentBackground)
        }
    }

    override fun setBackgroundStyle(style: PosterBackground.Style?) {
        if (style == null) return
        // Changes only the style. Each style then reads its own fields from the copied state.
        val currentBackground = viewModel.currentBackgroundState.copy(style = style)
        viewModel.updateBackground(currentBackground)
        updateBackgroundFragment(currentBackground)
    }

    override fun clearBackground() {
        isFirstEdit = true
        // Resets to transparent white and sets isFirstEdit again, so the next background pick
        // becomes fully opaque.
        val currentBackground = viewModel.currentBackgroundState.copy(alpha = 0, color = Color.WHITE)
        viewModel.updateBackground(currentBackground)
        updateBackgroundFragment(currentBackground)
    }

    override fun setBackgroundColor(color: String?) {
        if (color == null) return
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // any other text.
        val currentBackground = viewModel.currentBackgroundState.copy(
            style = PosterBackground.Style.COLOR,
            color = Color.parseColor(color)
        )
        // Example: after clearBackground the alpha is 0, and the first color pick sets it to 255
        // so the color shows. Later picks keep whatever alpha the user set.
        if (isFirstEdit) {
            isFirstEdit = false
            currentBackground.alpha = 255
        }
        viewModel.updateBackground(currentBackground)
        updateBackgroundFragment(currentBackground)
    }

    override fun setGradient(
        gradientStyle: Int,
        color1: Int,
        color2: Int,
        direction: PosterBackground.Direction?
    ) {
        // A null direction falls back to DOWN. The radius in the copied state stays as it was.
        val currentBackground = viewModel.currentBackgroundState
            .copy(
                style = PosterBackground.Style.GRADIENT,
                startColor = color1,
                endColor = color2,
                gradientStyle = gradientStyle,
                direction = direction ?: PosterBackground.Direction.DOWN
            )
        if (isFirstEdit) {
            isFirstEdit = false
            currentBackground.alpha = 255
        }
        viewModel.updateBackground(currentBackground)
        updateBackgroundFragment(currentBackground)
    }

    override fun setRadialGradient(gradientStyle: Int, color1: Int, color2: Int, radius: Float) {
        // The radial variant keeps the previous direction and sets only the radius.
        val currentBackground = viewModel.currentBackgroundState
            .copy(
                style = PosterBackground.Style.GRADIENT,
                startColor = color1,
                endColor = color2,
                gradientStyle = gradientStyle,
                gradientRadius = radius
            )
        if (isFirstEdit) {
            isFirstEdit = false
            currentBackground.alpha = 255
        }
        viewModel.updateBackground(currentBackground)
        updateBackgroundFragment(currentBackground)
    }

    override fun setTexture(txtName: String?) {
        // The name is resolved inside the assets' texture folder, and observeBackground decodes it
        // from there. A null name gives the folder path itself.
        val currentBackground = viewModel.currentBackgroundState
            .copy(
                style = PosterBackground.Style.TEXTURE,
                path = "texture/${txtName.orEmpty()}",
                source = SourceType.ASSET
            )
        if (isFirstEdit) {
            isFirstEdit = false
            currentBackground.alpha = 255
        }
        viewModel.updateBackground(currentBackground)
        updateBackgroundFragment(currentBackground)
    }

    override fun setBackgroundImage(backgroundName: String?) {
        try {
            // The background name is resolved inside the assets' background folder in the same
            // way.
            val currentBackground = viewModel.currentBackgroundState
                .copy(
                    style = PosterBackground.Style.BACKGROUND,
                    path = "background/${backgroundName.orEmpty()}",
                    source = SourceType.ASSET
                )
            if (isFirstEdit) {
                isFirstEdit = false
                currentBackground.alpha = 255
            }
            viewModel.updateBackground(currentBackground)
            updateBackgroundFragment(currentBackground)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun setTextureScale(value: Double) {
        with(binding.posterView.stickerView) {
            setTextureScale(value)
            invalidate()
        }
        val currentBackground = viewModel.currentBackgroundState
        // The scale is written into the live state in place, with no history entry, and the panel
        // is refreshed with it.
        currentBackground.textureScale = value
        updateBackgroundFragment(currentBackground)
    }

    override fun setTextureShape(bgShape: BGShape) {
        // The shape is applied only while isFirstEdit is set, together with full alpha. Later
        // calls change nothing.
        if (isFirstEdit) {
            isFirstEdit = false
            val currentBackground = viewModel.currentBackgroundState
                .copy(shape = bgShape.shape, alpha = 255)
            viewModel.updateBackground(currentBackground)
            updateBackgroundFragment(currentBackground)
        }
    }

    override fun getGradientRadius(): Float {
        // These getters read back from the sticker view, not from the view model, so they give
        // what is drawn now.
        return binding.posterView.stickerView.gradientRadiusPercent
    }

    override fun getGradientDirection(): PosterBackground.Direction {
        return binding.posterView.stickerView.bgGradientDirection
    }

    override fun getGradientStyle(): Int {
        return binding.posterView.stickerView.bgGradientStyle
    }

    override fun getBackgroundColor(): String {
        // toHexString of an ARGB int gives eight hex digits for opaque colors. For example,
        // Color.WHITE (-1) becomes "#ffffffff", which Color.parseColor reads back as white.
        return "#" + Integer.toHexString(binding.posterView.stickerView.bgColor)
    }

    override fun getStartColor(): Int {
        return binding.posterView.stickerView.bgStartColor
    }

    override fun getEndColor(): Int {
        return binding.posterView.stickerView.bgEndColor
    }

    // The panels' colour dialog ids are onValueChanged's types (0 art tint, 1 text, 2 shadow, 3 text background).
    override fun onColorSelected(dialogId: Int, color: Int) = onValueChanged(dialogId, color)

    /**
     * Dismissing the color dialog changes nothing.
     */
    override fun onDialogDismissed(dialogId: Int) {}

    override fun onValueChanged(type: Int, value: Int) {
        try {
            val stickerView = binding.posterView.stickerView
            val currentSticker = stickerView.currentSticker
            if (currentSticker != null) {
                // Without a valid index there is no slot to record the change against, so nothing
                // changes.
                if (stickerView.currentPosition < 0) return
                // Type 0 is a sticker tint, 1 is text color, 2 is shadow color (setShadowColor is also used by
                // onShadowColorChanged) and 3 is the text background color.
                when (type) {
                    0 -> {
                        if (currentSticker is ArtSticker) {
                            // The clones taken before and after the change form the
                            // StickerChangeCommand pair.
                            val copyArt = currentSticker.clone()
                            currentSticker.isUsingColorLevel = false
                            currentSticker.isUsingColorFilter = true
                            currentSticker.colorFilter = value
                            // An art sticker's drawable is tinted at once with SRC_ATOP. An image
                            // sticker only stores the color fields.
                            currentSticker.drawable.setColorFilter(value, PorterDuff.Mode.SRC_ATOP)
                            viewModel.dispatchAction(
                                EditAction.StickerChangeCommand(
                                    stickerView.currentPosition,
                                    copyArt,
                                    currentSticker.clone()
                                )
                            )
                        } else if (currentSticker is ImageSticker) {
                            val copyImage = currentSticker.clone()
                            currentSticker.isUsingColorLevel = false
                            currentSticker.isUsingColorFilter = true
                            currentSticker.colorFilter = value
                            viewModel.dispatchAction(
                                EditAction.StickerChangeCommand(
                                    stickerView.currentPosition,
                                    copyImage,
                                    currentSticker.clone()
                                )
                            )
                        }
                        // A panel that is on screen is refreshed so its controls match the new
                        // color.
                        artFragment?.apply {
                            if (isShowing()) applyControls()
                        }
                        // The layer thumbnails are redrawn so they show the tint.
                        binding.layerListView.refreshLayers()
                    }
                    1 -> {
                        if (currentSticker is TextSticker) {
                            val copyText = currentSticker.clone()
                            currentSticker.setTextColor(value)
                            viewModel.dispatchAction(
                                EditAction.StickerChangeCommand(
                                    stickerView.currentPosition,
                                    copyText,
                                    currentSticker.clone()
                                )
                            )
                        }
                        textFragment?.apply {
                            if (isShowing()) applyControls()
                        }
                    }
                    2 -> {
                        if (currentSticker is TextSticker) {
                            val copyText = currentSticker.clone()
                            currentSticker.setShadowColor(value)
                            currentSticker.resizeText()
                            viewModel.dispatchAction(
                                EditAction.StickerChangeCommand(
                                    stickerView.currentPosition,
                                    copyText,
                                    currentSticker.clone()
                                )
                            )
                        }
                        textFragment?.apply {
                            if (isShowing()) applyControls()
                        }
                    }
                    3 -> {
                        if (currentSticker is TextSticker) {
                            val copyText = currentSticker.clone()
                            currentSticker.setBackgroundColor(value)
                            currentSticker.setBackgroundType(TextSticker.BackgroundType.COLOR)
                            currentSticker.resizeText()
                            viewModel.dispatchAction(
                                EditAction.StickerChangeCommand(
                                    stickerView.currentPosition,
                                    copyText,
                                    currentSticker.clone()
                                )
                            )
                        }
                        textFragment?.apply {
                            if (isShowing()) applyControls()
                        }
                    }
                }
                // Puts the current sticker's values into its panel's arguments and applies them.
                updateStickerFragments()
            }
            // The view is redrawn even when there is no current sticker.
            stickerView.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createTextActionListener(): TextEditorFragment.TextActionListener {
        return object : TextEditorFragment.TextActionListener {
            /**
             * onRepeatStart and onRepeatStop frame a held move button. The snapshot is taken once
             * here, each onMove nudges by one pixel, and onRepeatStop records the whole move as
             * one history entry.
             */
            override fun onRepeatStart() {
                try {
                    val currentSticker = binding.posterView.stickerView.currentSticker ?: return
                    copiedSticker = currentSticker.clone()
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            }

            override fun onAlignmentChanged(alignment: Layout.Alignment?) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    copiedSticker = currentSticker.clone()
                    // The alignment must be non-null, or !! throws.
                    currentSticker.setTextAlign(alignment!!)
                    currentSticker.resizeText()
                    val newSticker = currentSticker.clone()
                    val currentPosition = binding.posterView.stickerView.currentPosition
                    // A sticker that is no longer in the view's list gets no history entry.
                    if (currentPosition < 0) return
                    viewModel.dispatchAction(
                        EditAction.StickerChangeCommand(currentPosition, copiedSticker!!, newSticker)
                    )
                    copiedSticker = null
                    binding.posterView.stickerView.invalidate()
                    updateStickerFragments()
                }
            }

            override fun onSecondEditAction() {
                val currentSticker = binding.posterView.stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    // Opens a dialog with the current text. A blank submit only closes an open
                    // panel. Any other text replaces the sticker's text and is recorded.
                    InputTextDialog.Builder(this@DesignActivity)
                        .setText(currentSticker.text ?: "")
                        .setOnSubmitClicked { newText ->
                            if (newText.isBlank()) {
                                if (binding.designToolView.currentTool != EditTool.Tool.NONE) {
                                    hideToolPanel()
                                }
                            } else {
                                try {
                                    val position = binding.posterView.stickerView.stickers
                                        .indexOf(currentSticker)
                                    if (position < 0) return@setOnSubmitClicked
                                    copiedSticker = currentSticker.clone()
                                    currentSticker.setText(newText)
                                    currentSticker.resizeText()
                                    showStickerTool(currentSticker)
                                    viewModel.dispatchAction(
                                        EditAction.StickerChangeCommand(
                                            position,
                                            copiedSticker as TextSticker,
                                            currentSticker.clone()
                                        )
                                    )
                                    binding.posterView.stickerView.invalidate()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        .build(baseContext)
                        .show()
                }
            }

            override fun onMove(direction: TextEditorFragment.MoveDirection?) {
                val currentSticker = binding.posterView.stickerView.currentSticker ?: return
                // Moves by one pixel in the given direction. A null direction does nothing.
                when (direction) {
                    TextEditorFragment.MoveDirection.MOV_LEFT -> currentSticker.translate(-1f, 0f)
                    TextEditorFragment.MoveDirection.MOV_UP -> currentSticker.translate(0f, -1f)
                    TextEditorFragment.MoveDirection.MOV_RIGHT -> currentSticker.translate(1f, 0f)
                    TextEditorFragment.MoveDirection.MOV_DOWN -> currentSticker.translate(0f, 1f)
                    else -> return
                }
                binding.posterView.stickerView.invalidate()
            }

            override fun onRepeatStop() {
                val currentSticker = binding.posterView.stickerView.currentSticker
                val currentPosition = binding.posterView.stickerView.currentPosition
                if (currentPosition >= 0 && currentSticker != null && copiedSticker != null) {
                    try {
                        val newSticker = currentSticker.clone()
                        viewModel.dispatchAction(
                            EditAction.StickerChangeCommand(currentPosition, copiedSticker!!, newSticker)
                        )
                    } catch (e: CloneNotSupportedException) {
                        e.printStackTrace()
                    }
                    copiedSticker = null
                }
            }

            override fun onFirstEditAction() {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    try {
                        // The copy is shifted 20 pixels right and down. If it has a font name, the
                        // typeface is loaded again from that name before the copy is added.
                        val clone = currentSticker.clone()
                        clone.translate(20f, 20f)
                        if (clone.fontName.isNotEmpty()) {
                            clone.setTypeface(
                                AssetLoader.getInstance(this@DesignActivity)
                                    .loadTypeface(clone.fontName)
                            )
                        }
                        stickerView.addStickerInPlace(clone)
                    } catch (e: CloneNotSupportedException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun createTextStickerSource(): TextEditorFragment.ImageSource {
        return object : TextEditorFragment.ImageSource {
            /**
             * The text panel reads and sets the selection through this object. getImage renders
             * the whole sticker view to a bitmap.
             */
            override fun getSticker(): Sticker? {
                return binding.posterView.stickerView.currentSticker
            }

            override fun setSticker(sticker: Sticker?) {
                with(binding.posterView.stickerView) {
                    setSelectSticker(sticker)
                    invalidate()
                }
            }

            override fun getImage(): Bitmap {
                return binding.posterView.stickerView.createBitmap()
            }
        }
    }

    private fun createFontListener(): TextEditorFragment.FontListener {
        return object : TextEditorFragment.FontListener {
            override fun onFontChanged(typeface: Typeface?, textStyle: Int, fontName: String?) {
                val currentSticker = binding.posterView.stickerView.currentSticker ?: return
                try {
                    val copiedText = currentSticker.clone()
                    if (currentSticker is TextSticker) {
                        // The index comes from the view model's list, which observeStickerChanges
                        // keeps in step with the view.
                        val position = viewModel.stickerList.indexOf(currentSticker)
                        if (position < 0) return
                        // Typeface, style and name are set together. The name is what undo and
                        // redo later pass to setFontName.
                        currentSticker.setTypeface(typeface, textStyle)
                        currentSticker.setFontName(fontName)
                        currentSticker.resizeText()
                        binding.posterView.stickerView.invalidate()
                        viewModel.dispatchAction(
                            EditAction.StickerChangeCommand(position, copiedText, currentSticker.clone())
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun createShadowListener(): TextEditorFragment.ShadowStyleListener {
        return object : TextEditorFragment.ShadowStyleListener {
            override fun onShadowRadiusChanged(value: Int) {
                val currentSticker = binding.posterView.stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    // Radius changes only redraw and are not recorded. Color changes, below, are
                    // recorded.
                    currentSticker.setShadowRadius(value)
                    binding.posterView.stickerView.invalidate()
                }
            }

            override fun onShadowColorChanged(value: Int) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    val position = stickerView.currentPosition
                    if (currentSticker is TextSticker && position >= 0) {
                        try {
                            val copySticker = currentSticker.clone()
                            currentSticker.setShadowColor(value)
                            stickerView.invalidate()
                            viewModel.dispatchAction(
                                EditAction.StickerChangeCommand(
                                    position,
                                    copySticker,
                                    currentSticker.clone()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    private fun createTextRotationListener(): TextEditorFragment.RotationListener {
        return object : TextEditorFragment.RotationListener {
            override fun onRotateX(value: Float) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    if (currentSticker is TextSticker) {
                        // Rotation sliders act only on text stickers and are not recorded.
                        // resizeText runs after each change, and other sticker types just redraw.
                        currentSticker.rotationX = value
                        currentSticker.resizeText()
                    }
                    stickerView.invalidate()
                }
            }

            override fun onRotateY(value: Float) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    if (currentSticker is TextSticker) {
                        currentSticker.rotationY = value
                        currentSticker.resizeText()
                    }
                    stickerView.invalidate()
                }
            }

            override fun getRotateX(): Float {
                // These getters always report 0.
                return 0f
            }

            override fun getRotateY(): Float {
                return 0f
            }

            override fun onRotateZ(value: Float) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    if (currentSticker is TextSticker) {
                        currentSticker.rotationZ = value
                        currentSticker.resizeText()
                    }
                    stickerView.invalidate()
                }
            }

            override fun getRotateZ(): Float {
                return 0f
            }
        }
    }

    private fun createTextBackgroundListener(): TextEditorFragment.BackgroundStyleListener {
        return object : TextEditorFragment.BackgroundStyleListener {
            override fun onTextureSelected(background: Background?) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    try {
                        val oldSticker = currentSticker.clone()
                        // The texture comes from the assets. A missing one makes !! throw, and the
                        // catch below prints it, so nothing changes.
                        val bitmap = AssetLoader.getInstance(this@DesignActivity)
                            .loadTextureBitmap(background?.path ?: "")!!
                        // Scaling to the bitmap's own width and height keeps its size.
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap, bitmap.width, bitmap.height, false
                        )
                        currentSticker.setBackgroundTexture(scaledBitmap)
                        currentSticker.setBackgroundType(TextSticker.BackgroundType.TEXTURE)
                        stickerView.invalidate()
                        // The panels are refreshed before the index lookup, so they update even if
                        // no history entry is made.
                        updateStickerFragments()
                        val position = stickerView.stickers.indexOf(currentSticker)
                        if (position < 0) return
                        viewModel.dispatchAction(
                            EditAction.StickerChangeCommand(position, oldSticker, currentSticker.clone())
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onBackgroundAlphaChanged(value: Int) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    // The background alpha slider redraws without recording.
                    currentSticker.setBackgroundAlpha(value)
                    stickerView.invalidate()
                }
            }

            override fun onBackgroundRemoved() {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    try {
                        val oldSticker = currentSticker.clone()
                        currentSticker.setBackgroundType(TextSticker.BackgroundType.NONE)
                        stickerView.invalidate()
                        val position = stickerView.stickers.indexOf(currentSticker)
                        if (position < 0) return
                        viewModel.dispatchAction(
                            EditAction.StickerChangeCommand(position, oldSticker, currentSticker.clone())
                        )
                        updateStickerFragments()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onTexturePreview(background: Background?) {}

            override fun onBackgroundColorSelected(color: Int) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    try {
                        if (currentSticker is TextSticker) {
                            val oldSticker = currentSticker.clone()
                            currentSticker.setBackgroundColor(color)
                            // Picking a color also switches the background type to COLOR, then the
                            // bounds are recomputed.
                            currentSticker.setBackgroundType(TextSticker.BackgroundType.COLOR)
                            currentSticker.resizeText()
                            stickerView.invalidate()
                            val position = stickerView.stickers.indexOf(currentSticker)
                            if (position < 0) return
                            viewModel.dispatchAction(
                                EditAction.StickerChangeCommand(position, oldSticker, currentSticker.clone())
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun createTextColorListener(): TextEditorFragment.ColorListener {
        return object : TextEditorFragment.ColorListener {
            override fun onTextAlphaChanged(value: Int) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    // The text alpha slider resizes and redraws without recording.
                    currentSticker.setAlpha(value)
                    currentSticker.resizeText()
                    stickerView.invalidate()
                }
            }

            override fun onTextColorChanged(value: Int) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker is TextSticker) {
                    try {
                        val oldSticker = currentSticker.clone()
                        currentSticker.setTextColor(value)
                        stickerView.invalidate()
                        val position = stickerView.stickers.indexOf(currentSticker)
                        if (position < 0) return
                        viewModel.dispatchAction(
                            EditAction.StickerChangeCommand(position, oldSticker, currentSticker.clone())
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun createArtRotationListener(): Art3dFragment.RotationListener {
        return object : Art3dFragment.RotationListener {
            override fun onRotateX(value: Float) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    // The art panel's rotation acts on any selected sticker, not only ArtSticker.
                    // It is not recorded.
                    currentSticker.rotationX = value
                    stickerView.invalidate()
                }
            }

            override fun onRotateY(value: Float) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker.rotationY = value
                    stickerView.invalidate()
                }
            }

            override fun onRotateZ(value: Float) {
                val stickerView = binding.posterView.stickerView
                val currentSticker = stickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker.rotationZ = value
                    stickerView.invalidate()
                }
            }
        }
    }

    private fun createArtEditListener(): Art3dFragment.EditListener {
        return object : Art3dFragment.EditListener {
            override fun onEditEnd() {
                // Records only when onEditStart or a color change left a snapshot behind.
                if (copiedSticker == null) return
                val currentSticker = binding.posterView.stickerView.currentSticker
                if (currentSticker != null) {
                    val position = viewModel.stickerList.indexOf(currentSticker)
                    if (position == -1) return
                    viewModel.dispatchAction(
                        EditAction.StickerChangeCommand(position, copiedSticker!!, currentSticker.clone())
                    )
                }
                copiedSticker = null
            }

            override fun getSticker(): Sticker? {
                return binding.posterView.stickerView.currentSticker
            }

            override fun setSticker(sticker: Sticker?) {
                if (sticker != null) {
                    binding.posterView.stickerView.setSelectSticker(sticker)
                    binding.posterView.stickerView.invalidate()
                }
            }

            override fun getImage(): Bitmap {
                return binding.posterView.stickerView.createBitmap()
            }

            override fun onEditStart() {
                // When nothing is selected the snapshot is null, and onEditEnd then records
                // nothing.
                copiedSticker = binding.posterView.stickerView.currentSticker?.clone()
            }

            override fun onAlphaChanged(value: Int) {
                val currentSticker = binding.posterView.stickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker.setAlpha(value)
                    binding.posterView.stickerView.invalidate()
                }
            }

            override fun onColorReset() {
                val currentSticker = binding.posterView.stickerView.currentSticker ?: return
                copiedSticker = currentSticker.clone()
                // An art sticker goes back to full alpha on both the sticker and its drawable, and
                // loses the drawable's filter. An image sticker only clears its flags and sets
                // colorFilter to 0.
                if (currentSticker is ArtSticker) {
                    currentSticker.isUsingColorFilter = false
                    currentSticker.isUsingColorLevel = false
                    currentSticker.setAlpha(255)
                    currentSticker.drawable.alpha = 255
                    currentSticker.drawable.colorFilter = null
                } else if (currentSticker is ImageSticker) {
                    currentSticker.isUsingColorLevel = false
                    currentSticker.isUsingColorFilter = false
                    currentSticker.colorFilter = 0
                }
                binding.posterView.stickerView.invalidate()
                val position = viewModel.stickerList.indexOf(currentSticker)
                if (position == -1) return
                viewModel.dispatchAction(
                    EditAction.StickerChangeCommand(position, copiedSticker!!, currentSticker.clone())
                )
                copiedSticker = null
                updateStickerFragments()
                binding.layerListView.refreshLayers()
            }

            override fun onColorChanged(color: Int) {
                val currentSticker = binding.posterView.stickerView.currentSticker ?: return
                // Each color pick is its own history entry: snapshot, change, clone, dispatch.
                copiedSticker = currentSticker.clone()
                if (currentSticker is ArtSticker) {
                    currentSticker.isUsingColorLevel = false
                    currentSticker.isUsingColorFilter = true
                    currentSticker.colorFilter = color
                    // SRC_ATOP paints the color over the drawable's visible pixels, the same mode
                    // that applyStickers uses when it reloads a saved filter.
                    currentSticker.drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                } else if (currentSticker is ImageSticker) {
                    currentSticker.isUsingColorLevel = false
                    currentSticker.isUsingColorFilter = true
                    currentSticker.colorFilter = color
                }
                binding.posterView.stickerView.invalidate()
                val position = viewModel.stickerList.indexOf(currentSticker)
                if (position == -1) return
                viewModel.dispatchAction(
                    EditAction.StickerChangeCommand(position, copiedSticker!!, currentSticker.clone())
                )
                copiedSticker = null
                updateStickerFragments()
                binding.layerListView.refreshLayers()
            }

            override fun onColorLevelChanged(level: Int) {
                val currentSticker = binding.posterView.stickerView.currentSticker ?: return
                if (currentSticker is ArtSticker) {
                    currentSticker.isUsingColorLevel = true
                    currentSticker.isUsingColorFilter = false
                    // Maps the 0..100 level onto the line color palette
                    val index = (level * 1.0f / 100 * (lineColors!!.size - 1)).toInt()
                    // Example: with an 11-color palette, level 55 gives 55 / 100 × 10 = 5.5, which
                    // truncates to index 5. Level 100 gives index 10, the last color. Level
                    // changes are not recorded in history.
                    val lineColor = lineColors!![index]
                    currentSticker.colorLevel = lineColor
                    // MULTIPLY blends the drawable with the palette color, the same way
                    // applyStickers restores a saved color level.
                    currentSticker.drawable.setColorFilter(lineColor, PorterDuff.Mode.MULTIPLY)
                } else if (currentSticker is ImageSticker) {
                    currentSticker.isUsingColorLevel = true
                    currentSticker.isUsingColorFilter = false
                    val index = (level * 1.0f / 100 * (lineColors!!.size - 1)).toInt()
                    currentSticker.colorLevel = lineColors!![index]
                }
                binding.layerListView.refreshLayers()
                binding.posterView.stickerView.invalidate()
                updateStickerFragments()
            }
        }
    }

    private fun createDesignToolListener(): DesignToolView.DesignToolListener {
        return object : DesignToolView.DesignToolListener {
            override fun onArtSelected() {
                Intent(
                    this@DesignActivity, ArtGalleryActivity::class.java
                ).apply {
                    // landscape is 1 when the poster is wider than tall, and 0 otherwise.
                    putExtra("landscape", if (binding.posterView.posterRatio.ratio > 1f) 1 else 0)
                }.also {
                    artLauncher?.launch(it)
                }
            }

            override fun onImageSelected() {
                if (binding.designToolView.currentTool != EditTool.Tool.NONE) {
                    hideToolPanel()
                }
                openArtImagePicker(false)
            }

            override fun onBackgroundSelected() {
                Bundle().apply {
                    // The background panel takes its first control values from these arguments:
                    // alpha, style name, ratio weights and color, plus the texture scale for
                    // texture backgrounds.
                    putInt("key_bg_alpha", binding.posterView.stickerView.bgAlpha)
                    putString("key_bg_style", binding.posterView.stickerView.bgStyle.name)
                    putInt("key_ratio_x", binding.posterView.posterRatio.widthWeigth)
                    putInt("key_ratio_y", binding.posterView.posterRatio.heightWeigth)
                    putString("key_bg_color", getBackgroundColor())
                    if (binding.posterView.stickerView.bgStyle == PosterBackground.Style.TEXTURE) {
                        putDouble("key_txt_scale", binding.posterView.stickerView.textureScale)
                    }
                }.also {
                    // The sticker selection is cleared before the background panel opens.
                    binding.posterView.stickerView.clearSelection()
                    backgroundFragment!!.arguments = it
                    showToolFragment(backgroundFragment)
                }
                setToolVisible(true)
            }

            override fun onTextSelected() {
                InputTextDialog.Builder(this@DesignActivity)
                    .setOnSubmitClicked { text ->
                        if (text.isBlank()) {
                            if (binding.designToolView.currentTool != EditTool.Tool.NONE) {
                                hideToolPanel()
                            }
                        } else {
                            // The tool is marked TEXT only once text is entered. A cancel sets it
                            // back to NONE.
                            binding.designToolView.setCurrentTool(EditTool.Tool.TEXT)
                            val textSticker = TextSticker(this@DesignActivity)
                            textSticker.setText(text)
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                            textSticker.setTextColor(
                                ContextCompat.getColor(this@DesignActivity, R.color.colorAccent)
                            )
                            textSticker.setFontIndex(0)
                            textSticker.resizeText()
                            binding.posterView.stickerView.addSticker(textSticker)
                            showStickerTool(textSticker)
                        }
                    }
                    .setOnCancelClicked {
                        binding.designToolView.setCurrentTool(EditTool.Tool.NONE)
                    }
                    .build(baseContext)
                    .show()
            }

            override fun onEffectSelected() {
                with(binding.posterView.stickerView) {
                    // The sticker selection is cleared before the effect panel opens.
                    setSelectSticker(null)
                    invalidate()
                }
                val bundle = Bundle().apply {
                    putInt(
                        "effect_alpha",
                        binding.posterView.stickerView.backgroundEffectAlpha
                    )
                    // The effect path is passed even when no effect is switched on.
                    putString("effect_PATH", viewModel.currentBackgroundState.effectPath)
                }
                effectFragment?.arguments = bundle
                showToolFragment(effectFragment)
                setToolVisible(true)
            }
        }
    }

    private fun createLayerListener(): LayerListView.LayerListener {
        return object : LayerListView.LayerListener {
            override fun onLockToggled(sticker: Sticker?) {
                // Lock toggling assumes a non-null sticker and inverts its lock.
                sticker!!.setLocked(!sticker.isLocked)
                binding.layerListView.syncCheckbox()
                binding.posterView.stickerView.invalidate()
            }

            override fun onStickerMoved(fromPosition: Int, toPosition: Int) {
                // A layer drag is recorded as ValueChanged(from, to), which swaps the two list
                // entries. Undo swaps the same two back.
                viewModel.dispatchAction(EditAction.ValueChanged(fromPosition, toPosition))
            }

            override fun onLayerSelected(sticker: Sticker?) {
                binding.posterView.stickerView.setSelectSticker(sticker)
                binding.posterView.stickerView.invalidate()
                binding.layerListView.selectSticker(sticker)
                // A locked sticker is selected, but its panel does not open.
                if (sticker != null && !sticker.isLocked) {
                    showStickerTool(sticker)
                }
            }

            override fun onLockChanged(isLocked: Boolean) {
                // The lock checkbox locks or unlocks every sticker at once.
                binding.posterView.stickerView.setAllLock(isLocked)
                binding.layerListView.syncCheckbox()
                binding.posterView.stickerView.invalidate()
            }

            override fun onLayersHidden() {
                if (binding.designToolView.currentTool != EditTool.Tool.NONE) {
                    binding.designToolView.hideTools()
                    // Hiding the layers also hides an open panel, without animation.
                    updateConstraints(isShow = false, delay = false)
                }
            }
        }
    }

    private fun hideToolPanel() {
        // Clears the selection first, then the tool bar, then animates the panel closed.
        binding.posterView.stickerView.clearSelection()
        binding.designToolView.hideTools()
        setToolVisible(false)
    }

    private fun onPosterClicked() {
        setToolVisible(false)
        binding.posterView.stickerView.clearSelection()
        binding.designToolView.hideTools()
        binding.layerListView.selectSticker(binding.posterView.stickerView.currentSticker)
    }

    private fun showStickerTool(sticker: Sticker?) {
        // Loads the sticker's current values into the matching panel's arguments and marks the
        // tool. It does not open the panel, and for null or other types it does nothing.
        when (sticker) {
            is ArtSticker -> {
                Bundle().apply {
                    putInt("key_alpha", sticker.drawable.alpha)
                    // The color level and color keys are present only when that mode is on.
                    if (sticker.isUsingColorLevel) putInt("key_color_level", sticker.colorLevel)
                    if (sticker.isUsingColorFilter) putInt("key_color", sticker.colorFilter)
                    putFloat("key_x", sticker.rotationX)
                    putFloat("key_y", sticker.rotationY)
                    putFloat("key_z", sticker.rotationZ)
                }.also {
                    artFragment!!.arguments = it
                }
                binding.designToolView.setCurrentTool(EditTool.Tool.ART)
            }
            is TextSticker -> {
                Bundle().apply {
                    putInt("key_text_alpha", sticker.alpha)
                    putInt("key_text_color", sticker.textColor)
                    putInt("key_background_alpha", sticker.backgroundAlpha)
                    putInt("key_background_color", sticker.backgroundColor)
                    putInt("key_shadow_radius", sticker.shadowRadius)
                    putInt("key_shadow_color", sticker.shadowColor)
                    putFloat("key_x", sticker.rotationX)
                    putFloat("key_y", sticker.rotationY)
                    putFloat("key_z", sticker.rotationZ)
                    // toString gives the Layout.Alignment name, for example ALIGN_CENTER.
                    putString("key_text_align", sticker.textAlign.toString())
                    putString("key_font_name", sticker.fontName)
                }.also {
                    textFragment!!.arguments = it
                }
                binding.designToolView.setCurrentTool(EditTool.Tool.TEXT)
            }
            is ImageSticker -> {
                Bundle().apply {
                    putInt("key_alpha", sticker.alpha)
                    if (sticker.isUsingColorLevel) putInt("key_color_level", sticker.colorLevel)
                    if (sticker.isUsingColorFilter) putInt("key_color", sticker.colorFilter)
                    putFloat("key_x", sticker.rotationX)
                    putFloat("key_y", sticker.rotationY)
                    putFloat("key_z", sticker.rotationZ)
                }.also {
                    artFragment!!.arguments = it
                }
                binding.designToolView.setCurrentTool(EditTool.Tool.ART)
            }
        }
    }

    private fun updateStickerFragments() {
        // Like showStickerTool, but it also tells the panel to apply the new arguments. It is used
        // after a change made from a panel.
        when (val sticker = binding.posterView.stickerView.currentSticker ?: return) {
            is ArtSticker -> {
                Bundle().apply {
                    putInt("key_alpha", sticker.drawable.alpha)
                    if (sticker.isUsingColorLevel) putInt("key_color_level", sticker.colorLevel)
                    if (sticker.isUsingColorFilter) putInt("key_color", sticker.colorFilter)
                    putFloat("key_x", sticker.rotationX)
                    putFloat("key_y", sticker.rotationY)
                    putFloat("key_z", sticker.rotationZ)
                }.also {
                    artFragment?.arguments = it
                    artFragment?.applyControls()
                }
            }
            is TextSticker -> {
                Bundle().apply {
                    putInt("key_text_alpha", sticker.alpha)
                    putInt("key_text_color", sticker.textColor)
                    putInt("key_background_alpha", sticker.backgroundAlpha)
                    // For text backgrounds other than COLOR, the panel gets white instead of the
                    // stored color.
                    putInt(
                        "key_background_color",
                        if (sticker.backgroundType == TextSticker.BackgroundType.COLOR) sticker.backgroundColor else Color.WHITE
                    )
                    putInt("key_shadow_radius", sticker.shadowRadius)
                    putInt("key_shadow_color", sticker.shadowColor)
                    putFloat("key_x", sticker.rotationX)
                    putFloat("key_y", sticker.rotationY)
                    putFloat("key_z", sticker.rotationZ)
                    putString("key_text_align", sticker.textAlign.toString())
                    putString("key_font_name", sticker.fontName)
                }.also {
                    textFragment?.arguments = it
                    textFragment?.applyControls()
                }
            }
            is ImageSticker -> {
                Bundle().apply {
                    putInt("key_alpha", sticker.alpha)
                    if (sticker.isUsingColorLevel) putInt("key_color_level", sticker.colorLevel)
                    if (sticker.isUsingColorFilter) putInt("key_color", sticker.colorFilter)
                    putFloat("key_x", sticker.rotationX)
                    putFloat("key_y", sticker.rotationY)
                    putFloat("key_z", sticker.rotationZ)
                }.also {
                    artFragment?.arguments = it
                    artFragment?.applyControls()
                }
            }
        }
    }

    private fun toggleGrid() {
        with(binding.posterView.stickerView) {
            // isShowGrid reports whether the grid is shown. The icon shows the action a tap would take
            // next.
            val isShow = isShowGrid
            setShowGrid(!isShow)
            if (!isShow) binding.imageShowGrid.setImageResource(R.drawable.ic_grid_disable)
            else binding.imageShowGrid.setImageResource(R.drawable.ic_grid_enable)
            invalidate()
        }
    }

    private fun setToolVisible(isShow: Boolean) {
        // Always animated. onLayersHidden calls updateConstraints directly when the panel should
        // snap closed.
        updateConstraints(isShow, true)
    }

    private fun showToolFragment(fragment: BaseEditFragment?) {
        // No fragment transaction is started on a finishing or destroyed activity.
        if (!isFinishing && !isDestroyed && fragment != null) {
            // A panel already on screen first applies its new arguments before being replaced.
            if (fragment.isShowing()) fragment.applyControls()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frame_tools_expand, fragment)
            // Each show adds a back stack entry.
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private fun updateBackgroundFragment(currentBackground: BackgroundState) {
        Bundle().apply {
            putInt("key_bg_alpha", currentBackground.alpha)
            putString("key_bg_style", currentBackground.style.name)
            putString("key_bg_color", "#" + Integer.toHexString(currentBackground.color))
            if (currentBackground.style == PosterBackground.Style.TEXTURE)
                putDouble("key_txt_scale", currentBackground.textureScale)
        }.also {
            backgroundFragment!!.arguments = it
            // A showing background panel only applies its new arguments. Otherwise the panel is
            // opened.
            if (backgroundFragment!!.isShowing()) {
                backgroundFragment!!.applyControls()
            } else {
                showToolFragment(backgroundFragment)
            }
        }
    }

    private fun openArtImagePicker(isOpenCamera: Boolean) {
        Intent(this@DesignActivity, ArtImagePickerActivity::class.java).apply {
            // pick_method 1 opens the camera and 0 the gallery. landscape works as in
            // onArtSelected.
            putExtra("pick_method", if (isOpenCamera) 1 else 0)
            putExtra("landscape", if (binding.posterView.posterRatio.ratio > 1f) 1 else 0)
        }.also {
            cropLauncher?.launch(it)
        }
    }

    private fun updateConstraints(isShow: Boolean, delay: Boolean) {
        // Cloned from the current layout, so only the edges of the tools frame change.
        mConstraintSet.clone(binding.contentLayout)
        val orientation = resources.configuration.orientation
        val toolsId = binding.frameToolsExpand.id
        val designToolId = binding.designToolView.id
        if (isShow) {
            // orientation 1 is Configuration.ORIENTATION_PORTRAIT. In portrait, showing pins the
            // panel's bottom to the bar's top, so it sits above the bar. Hiding pins its top to
            // the bar's top, so it lines up with the bar instead. Landscape does the same with the
            // start and end edges.
            if (orientation == 1) {
                mConstraintSet.clear(toolsId, ConstraintSet.TOP)
                mConstraintSet.connect(toolsId, ConstraintSet.BOTTOM, designToolId, ConstraintSet.TOP)
            } else {
                mConstraintSet.clear(toolsId, ConstraintSet.END)
                mConstraintSet.connect(toolsId, ConstraintSet.START, designToolId, ConstraintSet.END)
            }
        } else if (orientation == 1) {
            mConstraintSet.clear(toolsId, ConstraintSet.BOTTOM)
            mConstraintSet.connect(toolsId, ConstraintSet.TOP, designToolId, ConstraintSet.TOP)
        } else {
            mConstraintSet.clear(toolsId, ConstraintSet.START)
            mConstraintSet.connect(toolsId, ConstraintSet.END, designToolId, ConstraintSet.END)
        }
        // With delay, the change animates over the 200 ms transition below. Without it, the panel
        // jumps.
        if (delay) TransitionManager.beginDelayedTransition(binding.contentLayout, createTransition())
        mConstraintSet.applyTo(binding.contentLayout)
    }

    private fun createTransition(): Transition {
        return AutoTransition().apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun openAppSettingsDialog() {
        ConfirmDialog.Builder(this@DesignActivity)
            .setTitle(getString(R.string.request_permission))
            .setMessage(getString(R.string.read_external_reason))
            .setOkText(getString(R.string.go_to_settings))
            .setOnOkClicked { openAppSettings() }
            .build()
            .show()
    }

    private fun openAppSettings() {
        settingsLauncher?.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI opens this app's own details page in settings.
            data = Uri.fromParts("package", packageName, null)
        })
    }

    private fun requestStoragePermission() {
        storagePermissionLauncher?.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun checkStoragePermissionAndExport() {
        // Below API 30 the write permission has to be granted first. From API 30 on, the export
        // runs without asking.
        if (Build.VERSION.SDK_INT < 30 && checkSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestStoragePermission()
        } else {
            exportPoster()
        }
    }

    private fun exportPoster() {
        // The file name is the current time stamp plus .png.
        val fileName = TimeStamps.getInstance().currentStamp() + ".png"
        SaveImageTask(fileName, binding.posterView.posterRatio, this).execute()
    }

    private fun setupBackPressed() {
        onBackPressedDispatcher.addCallback(this) {
            // The first back press closes an open tool panel and clears the layer selection. Only
            // a back press with no panel open shows the exit dialog.
            if (binding.designToolView.currentTool != EditTool.Tool.NONE) {
                hideToolPanel()
                binding.layerListView.selectSticker(null)
                return@addCallback
            }
            // The save button shows only when there are stickers and nothing changed since the
            // last save. dispatchAction sets saved to false on every change.
            ExitDialog.with(this@DesignActivity)
                .setMessage(R.string.exit_designer_alert)
                .setCancelable(false)
                .setShowSave(
                    viewModel.stickerList.isNotEmpty() && !viewModel.saved
                )
                .setListener(ConfirmListener(this@DesignActivity))
                .show()
        }
    }

    fun showExitAd() {
        // The activity finishes once the interstitial step is done.
        AdFrequencyManager.getInstance().showInterstitialAd(this) { finish() }
    }

    private fun showSaveOptions() {
        // There is nothing to save when the poster has no stickers and the background was never
        // edited.
        if (viewModel.stickerList.isEmpty() && isFirstEdit) {
            Toast.makeText(
                this@DesignActivity,
                R.string.add_something_to_thumbnail,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The panel is closed before the dialog, so the export renders the poster without a
        // selection outline.
        hideToolPanel()
        // One option exports an image through the storage permission check. The other writes the
        // design as a draft.
        SaveOptionDialog.show(this)
            .setImageListener { checkStoragePermissionAndExport() }
            .setDesignListener {
                SaveDesignTask("", this, false, isFreeTemplate).execute()
                // The design is marked saved right after the save task starts, before it finishes.
                viewModel.saved = true
            }
            .show()
    }

    private fun updateAdsVisibility() {
        // Marks the app as purchased for the ad config and the consent helper, closes the sheet if
        // it is still showing on a live activity, and hides the premium save item and the ad
        // strip.
        AdsConfig.isPurchased = true
        AdConsentHelper.setPremium(this, true)
        if (::purchaseBottomSheetDialog.isInitialized) {
            if (purchaseBottomSheetDialog.isVisible && !isFinishing && !isDestroyed) {
                purchaseBottomSheetDialog.dismiss()
            }
        }
        invalidateOptionsMenu()
        binding.lnAds.isVisible = false
    }

    private fun showPurchaseSheet() {
        // The sheet is created once and reused. Its confirm button buys the weekly product, but
        // only if billing returns its details.
        if (!::purchaseBottomSheetDialog.isInitialized) {
            purchaseBottomSheetDialog = PurchaseBottomSheet()
            purchaseBottomSheetDialog.setDialogCancelable(true)
            purchaseBottomSheetDialog.setCallback(object : PurchaseBottomSheet.PurchaseCallback {
                override fun onConfirm() {
                    val productDetails =
                        PurchaseManager.getInstance().getProduct("premium_weekly_9")
                    if (productDetails != null) {
                        purchaseProduct(productDetails)
                    }
                }
            })
        }
        try {
            // isAdded stops the same sheet from being shown twice. showNow throws
            // IllegalStateException after the activity state is saved, and that is printed here.
            if (purchaseBottomSheetDialog.isAdded) return
            purchaseBottomSheetDialog.showNow(supportFragmentManager, purchaseBottomSheetDialog.tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // The price info is posted on each show, in addition to the updates from onBillingReady.
        val productDetails = purchaseStatus?.value?.get("premium_weekly_9")
        val purchaseInfo = PurchaseInfo(
            getFormattedPrice(productDetails),
            getFreeTrialPeriod("premium_weekly_9")
        )
        RxBus.post(BillingSetupSuccessEvent(purchaseInfo))
    }

    private fun purchaseProduct(productDetails: ProductDetails) {
        launchPurchaseFlow(productDetails, object : BillingActivityLifeCycle.PurchaseCallback {
            override fun onCancel() {}

            override fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
                // Only a result that leaves the user premium changes anything. The save options
                // then open at once.
                if (isPremiumUser()) {
                    updateAdsVisibility()
                    showSaveOptions()
                    Toast.makeText(
                        this@DesignActivity,
                        R.string.you_are_premium_now,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun showBackgroundGuideTour() {
        // The tour runs once. onShown stores that it was shown.
        if (AppPrefs.getInstance(this).isGuideShown(false)) {
            return
        }
        val toolBinding = binding.designToolView.binding
        val tutorialBuilder = TutorialBuilder(this)
        val backgroundItem = createTutorialItem(
            toolBinding.itemBackground,
            getString(R.string.background),
            getString(R.string.background_guide)
        )
        val artItem = createTutorialItem(
            toolBinding.itemArt,
            getString(R.string.art),
            getString(R.string.art_guide)
        )
        val textItem = createTutorialItem(
            toolBinding.itemText,
            getString(R.string.text),
            getString(R.string.text_guide)
        )
        val effectItem = createTutorialItem(
            toolBinding.itemEffect,
            getString(R.string.effect),
            getString(R.string.effect_guide)
        )
        val imageItem = createTutorialItem(
            toolBinding.itemImage,
            getString(R.string.image),
            getString(R.string.image_guide)
        )
        // Index 1 and index 2 tag the grid item and the layer item, so onItemClick can tell them
        // apart.
        val gridItem = createTutorialItem(
            binding.imageShowGrid,
            getString(R.string.show_grid),
            getString(R.string.grid_guide)
        ).setIndex(1)
        val layerTagView = binding.layerListView.layerTagView
        val layerItem = createTutorialItem(
            layerTagView,
            getString(R.string.design_layer),
            getString(R.string.layer_guide)
        ).setIndex(2)
        tutorialBuilder
            .addItems(backgroundItem, artItem, textItem, effectItem, imageItem, gridItem, layerItem)
            .setCancelable(true)
            .setListener(object : TutorialBuilder.Listener {
                override fun onShown() {
                    AppPrefs.getInstance(this@DesignActivity).markGuideShown(true)
                }

                override fun onDismiss(item: TutorialItem?) {}

                override fun onItemClick(item: TutorialItem?, isClickOverlay: Boolean) {
                    if (isClickOverlay) {
                        val index = item?.index
                        // Tapping the overlay on the grid or layer step clicks that control for
                        // the user.
                        if (index == 1) {
                            binding.imageShowGrid.performClick()
                        } else if (index == 2) {
                            binding.layerListView.layerTagView.performClick()
                        }
                    }
                }
            })
            .show()
    }

    private fun createTutorialItem(view: View, title: String, contentText: String): TutorialItem {
        // Every step shares the same white styling and a transparent dim.
        return TutorialItem.create(view, title, contentText)
            .setBackgroundColor(R.color.white)
            .setRadius(true)
            .setOverlayColor(R.color.white)
            .setTextColor(R.color.white)
            .dimColor(android.R.color.transparent)
    }

    class ViewModelFactory(private val activity: DesignActivity) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds PosterDesignViewModel with the activity's
            // application.
            return PosterDesignViewModel(activity.application) as T
        }
    }

    class FunctionObserver(private val function: (a: Any?) -> Unit) : Observer<Any> {
        /**
         * Wraps a lambda as a LiveData observer.
         */
        override fun onChanged(value: Any) = function(value)

        override fun equals(other: Any?): Boolean {
            // Two wrappers are equal when they hold the same function, and hashCode follows the
            // function too.
            return if (other == null || other !is FunctionObserver) {
                false
            } else {
                function == other.function
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /** The exit question's answers: exit, or save a draft (then SaveDesignTask exits). */
    class ConfirmListener(private val activity: DesignActivity) : ExitDialog.Listener {
        override fun onSave() {
            // Saves only when there are stickers to save; otherwise it goes straight to the exit
            // ad.
            if (activity.viewModel.stickerList.isNotEmpty()) {
                SaveDesignTask("", activity, true, activity.isFreeTemplate)
                    .execute()
                activity.viewModel.saved = true
            } else {
                activity.showExitAd()

            }
        }

        override fun onExit() {
            activity.showExitAd()
        }

    }

    class BackgroundLoadListener(
        private val view: StickerView,
        private val backgroundState: BackgroundState,
        private val activity: DesignActivity
    ) : RequestListener<Bitmap> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide continue its normal failure handling. The background is
            // left as it was.
            return false
        }

        /**
         * Glide can call this listener off the main thread for submit(), so the view updates are
         * posted to the UI thread. Returning false leaves the result to Glide.
         */
        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false.also { activity.runOnUiThread {
            view.setBgMaterial(resource)
            view.setBgStyle(backgroundState.style)
            view.setBgAlpha(backgroundState.alpha)
            view.setUsingEffect(backgroundState.hasEffect)
            if (backgroundState.hasEffect) {
                // Effect errors are dropped, so the image background still shows.
                try {
                    view.setBackgroundEffect(
                        if (backgroundState.effectSource == SourceType.FILE) {
                            BitmapFactory.decodeFile(backgroundState.effectPath)
                        } else {
                            AssetLoader.getInstance(activity).loadEffectBitmap(backgroundState.effectPath)
                        }
                    )
                    view.setBackgroundEffectAlpha(backgroundState.effectAlpha)
                } catch (e: Throwable) {
                }
            }
            view.invalidate()
        } }

    }
}
