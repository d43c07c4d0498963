/*
 * Holds the poster being edited: the sticker list, background state, poster ratio and loaded
 * fonts, along with the undo history in StepManager. Edits arrive through dispatchAction, which
 * applies each one and pushes it onto the history. undo and redo take entries back out and apply
 * them in reverse or forward. Sticker list changes are announced by posting StickerChangeEvent on
 * RxBus, while background, ratio, ready and loading are LiveData. readFileData fills all of it
 * from a saved design folder on the IO dispatcher.
 */
package com.solvenor.postermaker.activity.design

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.design.BackgroundState
import app.design.SourceType
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.google.gson.GsonBuilder
import com.solvenor.postermaker.model.DesignFile
import com.solvenor.postermaker.model.InfoRatio
import com.solvenor.postermaker.model.InfoSize
import com.solvenor.postermaker.model.LayerArt
import com.solvenor.postermaker.model.LayerImage
import com.solvenor.postermaker.model.LayerSticker
import com.solvenor.postermaker.model.LayerText
import com.solvenor.postermaker.model.NationEnum
import com.solvenor.postermaker.model.StickerChangeEvent
import com.solvenor.postermaker.model.getCurrentAppLocale
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.PosterBackground
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.model.PosterSize
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.sticker.ArtSticker
import app.sticker.ImageSticker
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import app.art.AppPrefs
import app.art.AssetFontLoader
import app.art.AssetLoader
import app.art.FileStore
import app.art.RxBus

class PosterDesignViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * The history holds at most 30 steps. Older steps are dropped.
     */
    private val stickerHistory: StepManager = StepManager(30)

    /**
     * (can undo, can redo), published by the history after each change.
     */
    val undoRedoState = stickerHistory.canUndoRedo
    /**
     * True while readFileData is reading and parsing a design.
     */
    private val ready = MutableLiveData(false)
    /**
     * The backing list. The views see changes to it only after postStickerChange runs.
     */
    private val stickers: MutableList<Sticker> = ArrayList()
    private val backgroundState = MutableLiveData(BackgroundState())
    private val posterRatio = MutableLiveData<PosterRatio>()
    private val loading = MutableLiveData(false)

    val backgroundStateLive: LiveData<BackgroundState>
        get() = backgroundState

    /**
     * Falls back to a fresh default when the LiveData holds no value. Setters use postValue, so a
     * read right after an update can still return the earlier state until the main thread delivers
     * the new one.
     */
    val currentBackgroundState: BackgroundState
        get() = backgroundState.value ?: BackgroundState()

    val readyLive: LiveData<Boolean>
        get() = ready
    val loadingLive: LiveData<Boolean>
        get() = loading
    val ratioLive: LiveData<PosterRatio>
        get() = posterRatio

    val stickerList: List<Sticker>
        get() = stickers

    private val fontNation = MutableStateFlow(NationEnum.COMMON)
    /**
     * Font names and typefaces, in the same order, for the current nation.
     */
    private val fontList = MutableStateFlow(emptyList<String>() to emptyList<Typeface>())
    /**
     * Set by setFontName, which undo and redo call with the font name of the restored text
     * sticker.
     */
    private val fontName = MutableStateFlow<String?>(null)

    val nationInput: StateFlow<NationEnum>
        get() = fontNation

    val fontListInput: StateFlow<Pair<List<String>, List<Typeface>>>
        get() = fontList

    val fontNameInput: StateFlow<String?>
        get() = fontName


    init {
        // Fonts for the default nation start loading as soon as the view model exists.
        loadFonts()
    }

    fun loadFonts() {
        // Runs on viewModelScope's main dispatcher. The loading flag is true for the duration of
        // the load.
        viewModelScope.launch {
            loading.value = true
            val (names, typefaces) = AssetFontLoader(application).getListFontByNation(
                nation = nationInput.value
            )
            fontList.value = names to typefaces
            loading.value = false
        }
    }

    fun getSortedNations(context: Context): List<NationEnum> {
        val currentLanguage = getCurrentAppLocale(context).language
        // Common fonts first, then the nation of the app language, then the rest
        return NationEnum.entries.sortedWith(NationComparator(currentLanguage))
    }

    /**
     * Installed in readFileData's coroutine, so an exception thrown outside its try block is
     * logged.
     */
    private val dataSource = ExceptionHandler()
    /**
     * Makes onUpdateSize calls take turns, so each one reads and writes currentSize alone.
     */
    val mutex = Mutex()


    fun setBackgroundState(backgroundState: BackgroundState) {
        // postValue lets readFileData's IO thread call this method.
        this.backgroundState.postValue(backgroundState)
    }

    private fun applyBackground(file: DesignFile, targetPath: String) {
        val layerBackground = file.layerBackground
        // The saved type string must name a PosterBackground.Style. Otherwise valueOf throws and
        // readFileData's catch prints it.
        val selectedBackground = PosterBackground.Style.valueOf(layerBackground.backgroundType)

        val backgroundState = BackgroundState().apply {
            style = selectedBackground
            alpha = layerBackground.backgroundAlpha

            when (selectedBackground) {
                PosterBackground.Style.COLOR -> {
                    color = layerBackground.backgroundColor
                }

                PosterBackground.Style.TEXTURE -> {
                    // Every style backed by a file looks for a png in the design folder first,
                    // then falls back to a webp with the same base name.
                    var fTexture = File("$targetPath/texture.png")
                    if (!fTexture.exists()) fTexture = File("$targetPath/texture.webp");
                    source = SourceType.FILE
                    textureScale = layerBackground.backgroundTextureScale
                    path = fTexture.path
                }

                PosterBackground.Style.IMAGE -> {
                    var fImage = File("$targetPath/image.png");
                    if (!fImage.exists()) fImage = File("$targetPath/image.webp");
                    source = SourceType.FILE
                    path = fImage.path
                }

                PosterBackground.Style.GRADIENT -> {
                    gradientStyle = layerBackground.gradientType
                    startColor = layerBackground.gradientStart
                    endColor = layerBackground.gradientEnd

                    // Gradient type 0 stores a direction name, and any other type stores a radial
                    // percent, as in the activity.
                    if (layerBackground.gradientType == 0) {
                        direction =
                            PosterBackground.Direction.valueOf(layerBackground.gradientDirection)
                    } else {
                        gradientRadius = layerBackground.gradientRadialPercent
                    }
                }

                PosterBackground.Style.BACKGROUND -> {
                    var fBackground = File("$targetPath/background.png");
                    if (!fBackground.exists()) fBackground = File("$targetPath/background.webp");
                    source = SourceType.FILE
                    path = fBackground.path
                }
            }
            hasEffect = layerBackground.isUsingEffect
            if (layerBackground.isUsingEffect) {
                // The effect file name is resolved inside the design folder.
                effectPath = "$targetPath/${layerBackground.backgroundEffect}"
                effectAlpha = layerBackground.backgroundEffectAlpha
                effectSource = SourceType.FILE
            }
        }
        setBackgroundState(backgroundState)
    }


    private fun applyStickers(list: List<LayerSticker>, targetPath: String) {
        val stickers = ArrayList<Sticker?>()
        val fontList = ArrayList<Typeface?>()
        val fontListName = ArrayList<String?>()

        // Blocks until every font is loaded. This runs inside readFileData's IO coroutine.
        val fontPair = AssetFontLoader(application).loadAllFontsBlocking()
        fontListName.addAll(fontPair.first)
        fontList.addAll(fontPair.second)

        for (layerSticker in list) {
            if (layerSticker is LayerText) {
                val textSticker = TextSticker(application)
                textSticker.setText(layerSticker.text)
                textSticker.setTextAlign(layerSticker.align)
                textSticker.setFontIndex(0)


                val matrix = Matrix()
                matrix.setValues(layerSticker.matrix)

                // A stored font name wins. Otherwise a non-negative fontIndex picks from the fonts
                // that loadFonts put in fontListInput, and an index outside that list is skipped.
                if (layerSticker.fontName.isNullOrBlank().not()) {
                    try {
                        textSticker.setTypeface(
                            AssetLoader.getInstance(application)
                                .loadTypeface(layerSticker.fontName)
                        )
                        textSticker.setFontName(layerSticker.fontName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (layerSticker.fontIndex > -1) {
                    val typeface = fontListInput.value.second.getOrNull(layerSticker.fontIndex)
                    if (typeface != null) {
                        textSticker.setTypeface(typeface, layerSticker.fontIndex)
                        textSticker.setFontName(fontListInput.value.first[layerSticker.fontIndex])
                    }
                }

                // A text size of 0 keeps the sticker's default size.
                if (layerSticker.textSize != 0f) {
                    textSticker.setTextSize(layerSticker.textSize)
                }

                textSticker.setAlpha(layerSticker.textAlpha)
                textSticker.setTextColor(layerSticker.textColor)

                if (layerSticker.haveShadow) {
                    textSticker.setShadowColor(layerSticker.shadowColor)
                    textSticker.setShadowRadius(layerSticker.shadowLevel)
                }

                // haveBackground 0 is a color background and 1 is a texture file from the design
                // folder. Any other value leaves the text without a background.
                when (layerSticker.haveBackground) {
                    0 -> {
                        textSticker.setBackgroundType(TextSticker.BackgroundType.COLOR)
                        textSticker.setBackgroundColor(layerSticker.backgroundColor)
                        textSticker.setBackgroundAlpha(layerSticker.backgroundAlpha)
                    }

                    1 -> {
                        textSticker.setBackgroundType(TextSticker.BackgroundType.TEXTURE)
                        textSticker.setBackgroundAlpha(layerSticker.backgroundAlpha)
                        val bitmap =
                            BitmapFactory.decodeFile("$targetPath/${layerSticker.backgroundTexture}")
                        textSticker.setBackgroundTexture(bitmap)
                    }
                }

                textSticker.apply {
                    setRotationX(layerSticker.XRotation)
                    setRotationY(layerSticker.YRotation)
                    setRotationZ(layerSticker.ZRotation)
                    setLocked(layerSticker.lock)
                }

                // resizeText runs before setMatrix, so the saved matrix is the last transform applied.
                textSticker.resizeText()
                textSticker.setMatrix(matrix)

                stickers.add(textSticker)
            } else if (layerSticker is LayerImage) {
                val bitmap = BitmapFactory.decodeFile("$targetPath/${layerSticker.imageName}")
                val imageSticker = ImageSticker(bitmap)

                imageSticker.setAlpha(layerSticker.imageAlpha)
                // When both flags are set, the color filter wins over the color level.
                if (layerSticker.isUsingColorFilter) {
                    val imageFilterColor = layerSticker.colorFilter
                    imageSticker.isUsingColorFilter = true
                    imageSticker.colorFilter = imageFilterColor
                } else if (layerSticker.isUsingColorLevel) {
                    val imageLevelColor = layerSticker.colorLevel
                    imageSticker.isUsingColorLevel = true
                    imageSticker.colorLevel = imageLevelColor
                }
                imageSticker.apply {
                    setRotationX(layerSticker.XRotation)
                    setRotationY(layerSticker.YRotation)
                    setRotationZ(layerSticker.ZRotation)
                    setLocked(layerSticker.lock)
                }

                val matrix = Matrix()
                matrix.setValues(layerSticker.matrix)

                imageSticker.setMatrix(matrix)

                stickers.add(imageSticker)
            } else if (layerSticker is LayerArt) {
                // createFromPath gives null for a missing or unreadable file. The !! below then
                // throws, and readFileData's catch ends the load.
                val drawable = Drawable.createFromPath("$targetPath/${layerSticker.artName}")
                val artSticker = ArtSticker(drawable)

                drawable!!.alpha = layerSticker.artAlpha

                // The drawable is tinted the same way the editor tints it: SRC_ATOP for a color
                // filter, MULTIPLY for a color level.
                if (layerSticker.isUsingColorFilter) {
                    val imageFilterColor = layerSticker.colorFilter
                    drawable.colorFilter =
                        PorterDuffColorFilter(imageFilterColor, PorterDuff.Mode.SRC_ATOP)
                    artSticker.isUsingColorFilter = true
                    artSticker.colorFilter = layerSticker.colorFilter
                } else if (layerSticker.isUsingColorLevel) {
                    val imageLevelColor = layerSticker.colorLevel
                    drawable.colorFilter =
                        PorterDuffColorFilter(imageLevelColor, PorterDuff.Mode.MULTIPLY)
                    artSticker.isUsingColorLevel = true
                    artSticker.colorLevel = layerSticker.colorLevel
                }

                artSticker.apply {
                    setRotationX(layerSticker.XRotation)
                    setRotationY(layerSticker.YRotation)
                    setRotationZ(layerSticker.ZRotation)
                    setLocked(layerSticker.lock)
                }

                val matrix = Matrix()
                matrix.setValues(layerSticker.matrix)


                val instantWidth = layerSticker.instrictWidth

                if (instantWidth != 0) {
                    // The art is scaled so its intrinsic width matches the saved one, e.g. a saved
                    // 300 against a width of 150 gives 2. preScale applies this before the stored
                    // matrix, so the saved position and rotation are kept. A saved width of 0
                    // skips the scaling.
                    val scale = instantWidth * 1f / artSticker.width
                    matrix.preScale(scale, scale)
                }

                artSticker.setMatrix(matrix)

                stickers.add(artSticker)
            }
        }

        // The list is replaced in one step after every layer is built, so a failure partway
        // through leaves the previous stickers in place.
        this.stickers.clear()
        this.stickers.addAll(stickers as Collection<Sticker>)
        postStickerChange()
    }

    private var fileJob: Job? = null
    private var fileLoaded = false

    var replaying = false

    var saved = false

    fun onUpdateSize(newSize: Int) {
        // Example: the first call with 1000 only stores it. A later call with 500 gives a scale of
        // 0.5, scales every live sticker and every sticker held in history by 0.5, and stores 500.
        // Going back to 1000 then scales by 2. runCatching swallows any error.
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                runCatching {
                    if (currentSize == 0) {
                        currentSize = newSize
                        return@runCatching
                    }
                    val scale = newSize * 1f / (currentSize)
                    stickerHistory.applyOpacity(scale)
                    stickerList.forEach {
                        it.scale(scale)
                    }
                    postStickerChange()
                    currentSize = newSize
                }
            }
        }
    }


    fun readFileData(file: File) {
        val ioJob = viewModelScope.launch(Dispatchers.IO + dataSource) {
            // A design is parsed at most once per view model. Later calls only post the current
            // list again.
            if (fileLoaded) {
                postStickerChange()
                return@launch
            }

            var posterRatio: PosterRatio

            val ioFile = FileStore.getInstance(application).getFile(file.name + ".json", file)
            // The reader is opened before the try, so a failure to open ends the coroutine through
            // the ExceptionHandler, and ready is never set.
            val bufferedReader = BufferedReader(InputStreamReader(FileInputStream(ioFile)))
            ready.postValue(true)
            try {
                // Each layer object carries a type tag naming its subtype, Image, Text or Art. The
                // info object uses Ratio or Size.
                val designFileFactory: RuntimeTypeAdapterFactory<LayerSticker> =
                    RuntimeTypeAdapterFactory.of(LayerSticker::class.java)
                        .registerSubtype(LayerImage::class.java, "Image")
                        .registerSubtype(LayerText::class.java, "Text")
                        .registerSubtype(LayerArt::class.java, "Art")
                val stringBuilder = StringBuilder()
                var line: String? = ""
                // Lines are joined without separators. This does not change how the JSON parses.
                while (line != null) {
                    stringBuilder.append(line)
                    line = bufferedReader.readLine()
                }

                val dataText = stringBuilder.toString()

                val gson = GsonBuilder().registerTypeAdapterFactory(designFileFactory).registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(InfoRatio::class.java).registerSubtype(InfoRatio::class.java, "Ratio").registerSubtype(InfoSize::class.java, "Size")).create()

                val design = gson.fromJson(dataText, DesignFile::class.java)

                val designInfo: InfoRatio = design.info

                // A Size info keeps pixel dimensions as well as the weights. A plain Ratio keeps
                // only the weights.
                if (designInfo is InfoSize) {
                    posterRatio = PosterSize(designInfo.width, designInfo.height)
                    posterRatio.setWidthWeigth(designInfo.widthWeigth)
                    posterRatio.setHeightWeigth(designInfo.heightWeigth)
                } else {
                    posterRatio = PosterRatio()
                    posterRatio.setWidthWeigth(designInfo.widthWeigth)
                    posterRatio.setHeightWeigth(designInfo.heightWeigth)
                }
                this@PosterDesignViewModel.posterRatio.postValue(posterRatio)

                // For a landscape poster, unless its notice is turned off, loading waits one
                // second before building the layers.
                if (posterRatio.ratio > 1 && !AppPrefs.getInstance(application)
                        .isRatioNoticeDisabled
                ) {
                    delay(1000)
                }

                val path = file.path

                // Stickers are applied before the background, and each step posts its own result.
                applyStickers(design.layers, path)

                applyBackground(design, path)

                // The editor size saved with the design goes out on RxBus, where DesignActivity
                // applies it to the sticker view.
                if (design.posterAtDesignInfo != null) {
                    RxBus.post(design.posterAtDesignInfo)
                }

                // Set only after a full successful load, so a failed load can be tried again.
                fileLoaded = true
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                bufferedReader.close()
                // Runs whether or not parsing failed, so the ready flag always drops back.
                ready.postValue(false)
            }
        }
        fileJob = ioJob
    }

    fun redo(): Boolean {
        // redo applies again the last undone entry. It returns true only for Add or Remove,
        // where the list size changes. Any exception makes it report no change.
        val item = stickerHistory.redo() ?: return false

        var isChanged = false

        try {
            when (item) {
                is EditAction.StickerAdded -> {
                    // Redo of an add puts the sticker back at its recorded index. Redo of a remove
                    // removes it again.
                    stickers.add(item.kind, item.sticker)
                    isChanged = true
                }

                is EditAction.StickerRemoved -> {
                    stickers.removeAt(item.kind)
                    isChanged = true
                }

                is EditAction.StickerChangeCommand -> {
                    stickers[item.kind].copyFrom(item.newSticker)
                    if (item.newSticker is TextSticker) {
                        // The font name flow follows the restored text sticker's font.
                        setFontName(item.newSticker.fontName)
                    }
                    isChanged = false
                }

                is EditAction.ValueChanged -> {
                    Collections.swap(stickers, item.kind, item.value)
                    isChanged = false
                }

                is EditAction.BackgroundChanged -> {
                    // A copy is posted, so later in-place edits of the live state leave the
                    // history entry alone.
                    backgroundState.postValue(item.newState.copy())
                    isChanged = false
                }
            }
            // Posted for every kind of entry, so the views refresh after each redo.
            postStickerChange(isChanged)
        } catch (exception: Exception) {
            exception.printStackTrace()
            isChanged = false
        }
        return isChanged
    }


    fun revertMatrixSticker() {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits for any file load to finish, then half a second more. It then releases every
            // live sticker and every sticker held in history, and posts the list again.
            fileJob?.join()
            delay(500L)
            stickerList.forEach {
                it.release()
            }
            stickerHistory.releaseAll()
            postStickerChange()
        }
    }

    fun setPosterRatio(posterRatio: PosterRatio) {
        this.posterRatio.postValue(posterRatio)
    }

    fun setFontName(fontName: String?) {
        this.fontName.value = fontName;
    }

    private var currentSize: Int = 0
    /**
     * Reports whether any history exists at all, not whether an undo step is left.
     */
    fun canUndo() = !stickerHistory.isHistoryEmpty()

    fun undo(): Boolean {
        // undo takes the newest entry not yet undone and applies the reverse of the recorded
        // action. The Add and Remove indices must still be valid in the current list.
        val item = stickerHistory.undo() ?: return false
        var isChanged = false

        try {
            when (item) {
                is EditAction.StickerAdded -> {
                    // Undo of an add removes the sticker at its recorded index. Undo of a remove
                    // puts it back there.
                    stickers.removeAt(item.kind)
                    isChanged = true
                }

                is EditAction.StickerRemoved -> {
                    stickers.add(item.kind, item.sticker)
                    isChanged = true
                }

                is EditAction.StickerChangeCommand -> {
                    stickers[item.kind].copyFrom(item.oldSticker)
                    if (item.oldSticker is TextSticker) {
                        setFontName(item.oldSticker.fontName)
                    }
                    isChanged = false
                }

                is EditAction.ValueChanged -> {
                    // A swap works both ways, so undo swaps the same two positions.
                    Collections.swap(stickers, item.value, item.kind)
                    isChanged = false
                }

                is EditAction.BackgroundChanged -> {
                    backgroundState.postValue(item.oldState.copy())
                    isChanged = false
                }
            }
            postStickerChange(isChanged)
        } catch (exception: Exception) {
            exception.printStackTrace()
            isChanged = false
        }
        return isChanged
    }

    fun postStickerChange(isChanged: Boolean = false) {
        RxBus.post(StickerChangeEvent(isChanged))
    }


    fun updateBackground(backgroundState: BackgroundState, oldState: BackgroundState? = null) {
        // Without an explicit old state, a copy of the current state is the undo state.
        // onAdjustEnd passes its backup instead, so one undo goes back to before the slider moved.
        val lastState = oldState ?: currentBackgroundState.copy()
        dispatchAction(
            EditAction.BackgroundChanged(lastState, backgroundState)
        )
        // The posted state is a copy, so the state kept in history and the live state are separate
        // objects.
        this.backgroundState.postValue(backgroundState.copy())
    }

    fun updateFontNation(nationEnum: NationEnum, forceReload: Boolean = false) {
        viewModelScope.launch {
            fontNation.value = nationEnum
            // Fonts reload only when the nation's font pack is available, or when forced.
            if (hasFont() || forceReload) {
                loadFonts()
            }
        }
    }

    fun dispatchAction(action: EditAction) {
        // Sticker actions with a negative index are dropped without being applied or recorded.
        // BackgroundChanged always passes, even with its -1.
        if (action !is EditAction.BackgroundChanged && action.kind < 0) return
        // Any recorded change marks the design as unsaved.
        saved = false

        when (action) {
            is EditAction.StickerAdded -> {
                stickers.add(action.kind, action.sticker)
                postStickerChange()
            }

            is EditAction.StickerChangeCommand -> {
                // On dispatch the command applies its newSticker state to the sticker at that
                // index.
                stickers[action.kind].copyFrom(action.newSticker)
            }

            is EditAction.ValueChanged -> {
                Collections.swap(stickers, action.kind, action.value)
                postStickerChange()
            }

            is EditAction.BackgroundChanged -> {
                // Handled by setting backgroundState explicitly
            }

            is EditAction.StickerRemoved -> {
                stickers.removeAt(action.kind)
                postStickerChange()
            }
        }
        // Pushed after it is applied, which also throws away any redo steps (see
        // StepManager.push).
        stickerHistory.push(action)
    }

    fun addSticker(sticker: Sticker) {
        // The index is the current size, so the sticker is appended and undo removes the last
        // entry.
        dispatchAction(
            EditAction.StickerAdded(stickers.size, sticker),
        )
    }

    /**
     * By default this checks the current nation's code.
     */
    fun hasFont(fontName: String = fontNation.value.code): Boolean {
        return AssetFontLoader(application).isPackAvailable(fontName);
    }

    class NationComparator(private val code: String) : Comparator<NationEnum> {

        override fun compare(first: NationEnum, second: NationEnum): Int {

            // Ordinal 0 ranks first, the nation whose code equals the app language ranks second,
            // and all the rest rank last. sortedWith is stable, so entries with equal rank keep
            // their enum order.
            val firstRank = when (first.ordinal) {
                0 -> 0
                else -> {
                    if (first.code == code) 1 else 2
                }
            }
            val secondRank = when (second.ordinal) {
                0 -> 0
                else -> {
                    if (second.code == code) 1 else 2
                }
            }
            return compareValues(firstRank, secondRank)
        }

    }

    class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the message is logged. The failed coroutine is not restarted.
            Log.e("PosterDesignViewModel", exception.message.toString())
        }
    }
}
