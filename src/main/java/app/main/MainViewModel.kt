/*
 * Backs the main screen with StateFlows for template categories, gallery images, saved design
 * folders and premium flags, each moving from Processing or Default to Success or Error. On
 * creation it makes sure the bundled template folder is unpacked and loads local, thumbnail,
 * banner and cloud categories in parallel. It publishes them together, then asks TemplateUpdater
 * for a newer poster index. The remote sources first try to refresh a saved copy and then load
 * categories whatever the outcome, so an offline start still shows what was fetched before. Image
 * and design-folder deletions run on the IO dispatcher, and each ends by reloading the matching
 * flow.
 */
package app.main

import ads.AdConsentHelper
import android.Manifest
import android.app.Application
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.art.AppPrefs
import app.art.AppUtils
import app.art.ArtDownloader
import app.art.FileStore
import app.art.RxBus
import app.art.TemplateRepository
import app.art.TemplateUpdater
import com.google.firebase.Firebase
import com.google.firebase.database.database
import com.google.firebase.storage.storage
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.solvenor.postermaker.activity.TemplateActivity
import com.solvenor.postermaker.model.Image
import com.solvenor.postermaker.model.ProcessState
import com.solvenor.postermaker.model.SecurityExceptionEvent
import com.solvenor.postermaker.model.template.CloudBannerCategory
import com.solvenor.postermaker.model.template.CloudTemplateCategory
import com.solvenor.postermaker.model.template.CloudThumbnailCategory
import com.solvenor.postermaker.model.template.GSONCategory
import com.solvenor.postermaker.model.template.PosterTemplateData
import com.solvenor.postermaker.model.template.TemplateCategory
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Comparator
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class MainViewModel(internal val application: Application) : ViewModel() {

    internal val preferences = AppPrefs.getInstance(application)
    internal val fileHelper: FileStore = FileStore.getInstance(application)

    /**
     * Each area pairs a mutable flow with a read-only StateFlow that the UI collects.
     */
    internal val categoriesState: MutableStateFlow<ProcessState<List<TemplateCategory>>> =
        MutableStateFlow(ProcessState.Default())
    val categoriesFlow: StateFlow<ProcessState<List<TemplateCategory>>> = categoriesState
    internal val imagesState: MutableStateFlow<ProcessState<List<Image>>> =
        MutableStateFlow(ProcessState.Default())
    val imagesFlow: StateFlow<ProcessState<List<Image>>> = imagesState
    /**
     * Starts in Processing because nothing here loads design files until refreshDesignFiles is
     * called.
     */
    internal val designFilesState: MutableStateFlow<ProcessState<List<File>>> =
        MutableStateFlow(ProcessState.Processing())
    val designFilesFlow: StateFlow<ProcessState<List<File>>> = designFilesState
    private val permissionGranted = MutableStateFlow(false)
    val permissionFlow: StateFlow<Boolean> = permissionGranted
    private val purchaseState = MutableStateFlow(AdConsentHelper.isPremium(application))
    /** True while the user owns Pro (the app's one premium flag). */
    val purchaseStateFlow: StateFlow<Boolean> = purchaseState
    /**
     * Image whose deletion hit a RecoverableSecurityException, kept so onSecurityResultAccepted
     * can try the deletion again.
     */
    internal var image: Image? = null


    fun hasStoragePermission(): Boolean {
        // When isRuntimePermissionNeeded is true, both read and write permission have to be granted;
        // otherwise the check passes without asking.
        return if (AppUtils.isRuntimePermissionNeeded()) {
            application.checkSelfPermission(storagePermission()) == PackageManager.PERMISSION_GRANTED
                    && application.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        } else true
    }

    /**
     * From Android Q on, only the read permission chosen by storagePermission is checked; older
     * versions report true without checking.
     */
    fun hasMediaPermission(): Boolean {
        return if (AppUtils.isAtLeastQ()) {
            application.checkSelfPermission(storagePermission()) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    fun refreshPermission() {
        // This flow tells the categories whether everything is unlocked: the app's one premium flag.
        permissionGranted.value = AdConsentHelper.isPremium(application)
    }

    /**
     * The flow only changes when this runs, so call it whenever the premium state may have
     * changed.
     */
    fun refreshPurchaseState() {
        purchaseState.value = AdConsentHelper.isPremium(application)
    }

    /**
     * Both flows are switched to Processing before initData launches, so collectors see Processing
     * rather than Default once the model exists.
     */
    init {
        categoriesState.value = ProcessState.Processing()
        imagesState.value = ProcessState.Processing()
        initData()
        refreshPermission()
    }

    private fun initData() {
        // The handler only prints uncaught failures; if any step throws, categoriesState stays
        // Processing. The template folder is prepared first because the local loader reads from
        // it.
        viewModelScope.launch(ExceptionLogHandler(CoroutineExceptionHandler) + Dispatchers.IO) {
            prepareDataInLocal()

            val categories = mutableListOf<TemplateCategory>()
            // The four loaders run concurrently. awaitAll keeps list order, so the result holds
            // local, then thumbnail, then banner, then cloud categories. If one loader throws,
            // awaitAll rethrows and nothing is published.
            listOf(
                async(block = LocalCategoryLoader(this@MainViewModel)),
                async(block = ThumbnailCategoryLoader(this@MainViewModel)),
                async(block = BannerCategoryLoader(this@MainViewModel)),
                async(block = CloudCategoryLoader(this@MainViewModel)),
            ).awaitAll().forEach {
                categories.addAll(it)
            }
            categoriesState.value = ProcessState.Success(categories)

            // Runs after publishing, so a template update never delays the first category list.
            updateTemplateVersion()
        }
    }

    internal suspend fun prepareDataInLocal() {
        withContext(Dispatchers.IO) {
            // Recopies the bundled assets when the folder is missing, when no version was stored,
            // or when the stored version is not 6. For example, a stored 5 deletes the folder,
            // recopies it and stores 6, while a stored 6 leaves the folder alone. The
            // missing-folder branch stores no version, so the next start takes the second branch
            // and recopies once more.
            if (!fileHelper.isFolderExists("template")) {
                FileStore.getInstance(application).copyAssetFolder("template")
            } else {
                if (!AppPrefs.getInstance(application).hasLocalTemplateVersion()) {
                    fileHelper.deleteFolder("template")
                    FileStore.getInstance(application).copyAssetFolder("template")
                    AppPrefs.getInstance(application).setLocalTemplateVersion(6)
                } else {
                    if (AppPrefs.getInstance(application).getLocalTemplateVersion() != 6) {
                        fileHelper.deleteFolder("template")
                        FileStore.getInstance(application).copyAssetFolder("template")
                        AppPrefs.getInstance(application).setLocalTemplateVersion(6)
                    }
                }
            }
        }
    }

    /**
     * Starts TemplateUpdater only when the repository's poster index is above the saved one. For
     * example, saved 3 and repository 4 triggers an update, which stores 4 on success. A failure
     * stores nothing, so the next start compares 3 with 4 again and retries.
     */
    internal fun updateTemplateVersion() {
        val currentVersion = AppPrefs.getInstance(application).getPosterTemplateIndex()
        val templateVersion =
            TemplateRepository.getInstance(application).getPosterIndex()
        if (templateVersion > currentVersion) {
            TemplateUpdater.update(
                application,
                successCallback = { saveTemplateVersion(templateVersion) },
                failureCallback = { doNothing() },
            )
        }
    }

    private fun saveTemplateVersion(templateIndex: Int) {
        AppPrefs.getInstance(application).setPosterTemplateIndex(templateIndex)
    }

    /**
     * Empty failure callback, so a failed update changes no state.
     */
    private fun doNothing() {

    }

    internal suspend fun loadLocalCategory(): List<TemplateCategory> = withContext(Dispatchers.IO) {
        return@withContext TemplateRepository.getInstance(application).loadAssetCategories()
    }

    internal suspend fun loadBannerCategories(): List<TemplateCategory> =
        withContext(Dispatchers.IO) {
            val bannerIndex = AppPrefs.getInstance(application).getBannerTemplateIndex()
            // A download is tried only when online and either the saved file is missing or the
            // saved banner index differs from the repository's. Categories are read either way, so
            // an offline start uses whatever was saved before.
            if (ArtDownloader.isNetworkAvailable(application)
                && (!fileHelper.exists("banner_template.json")
                        || bannerIndex != TemplateRepository.getInstance(application)
                    .getBannerIndex())
            ) {
                downloadBannerJsonAndGetCategories()
            }
            return@withContext getBannerCategories()
        }

    /**
     * Deletes the folder with everything inside, then reloads the list in the same coroutine, so
     * the refresh always sees the finished deletion.
     */
    fun deleteDesignFolder(folder: File) {
        viewModelScope.launch(context = Dispatchers.IO) {
            fileHelper.deleteRecursive(folder)
            refreshDesignFiles()
        }
    }

    /**
     * The work happens in DeleteImageItemSuspend, which may post a confirmation request for the UI
     * instead of deleting.
     */
    fun deleteImage(image: Image) {
        viewModelScope.launch(context = Dispatchers.IO, block = DeleteImageItemSuspend(image, this))
    }

    internal suspend fun loadCloudCategories(): List<TemplateCategory> = withContext(Dispatchers.IO) {
        val ref = Firebase.database.reference
        // Offline or a failed read leaves data null, so the tree saved earlier is read below.
        val data = runCatching { ref.child("poster-maker").get().await().value }.getOrNull()
        if (data != null) {
            val gson = Gson()
            // The database returns plain maps and lists; passing them through a Gson tree maps
            // them onto PosterTemplateData without producing JSON text first.
            val tree = gson.toJsonTree(data)
            val posterTemplate = gson.fromJson(tree, PosterTemplateData::class.java)

            // Save only
            if (preferences.getCloudTemplateVersion() != posterTemplate.templateVersion.toInt()) {
                val fileWriter = FileWriter(File(fileHelper.getRootDir(), "cloud_template_tree.json"))
                fileWriter.write(gson.toJson(posterTemplate.templateTree))
                fileWriter.close()

                // The version is stored only after the write, so an exception while writing keeps
                // the old version and the next load tries again.
                preferences.setCloudTemplateVersion(posterTemplate.templateVersion.toInt())
            }
        }

        // Always parses the saved file, so being offline or having an unchanged version still
        // yields categories from the last write.
        return@withContext getCloudCategories()
    }

    internal suspend fun loadThumbnailCategories(): List<TemplateCategory> =
        withContext(Dispatchers.IO) {
            // Compares the index saved after the last successful fetch with the repository's; a
            // missing file forces a fetch even when the indexes match.
            val hasThumbnailTemplate = AppPrefs.getInstance(application).getThumbnailTemplateIndex()
            if (!fileHelper.exists("thumbnail_template.json")
                || hasThumbnailTemplate != TemplateRepository.getInstance(application)
                    .getTemplateIndex()
            ) {
                // getThumbnailTree returns false when offline, so the saved index moves ahead
                // only after the file was fetched.
                if (getThumbnailTree()) {
                    AppPrefs.getInstance(application).setThumbnailTemplateIndex(
                        TemplateRepository.getInstance(application)
                            .getTemplateIndex()
                    )
                }
            }
            return@withContext getThumbnailCategories()
        }

    /**
     * Downloads the banner template json into the files folder.
     * Returns false when the download fails.
     */
    internal suspend fun downloadBannerJsonAndGetCategories(): Boolean {
        val folder = File(application.filesDir, "banner_template.json")
        return try {
            val storage = Firebase.storage
            val ref = storage.reference.child("banner_maker").child("template")
                .child("banner_template.json")
            val task = ref.getFile(folder)
            // await suspends until the storage task ends and throws if the task fails, which the
            // catch turns into false.
            task.await()
            true
        } catch (e: Throwable) {
            false
        }
    }

    internal suspend fun getBannerCategories(): List<TemplateCategory> {
        return withContext(Dispatchers.IO) {
            val categories = mutableListOf<TemplateCategory>()
            // Any exception, including the !! on a null result, stops the loop. Categories added
            // before that point are still returned, and a failure at the start gives an empty
            // list.
            kotlin.runCatching {
                val categoriesArray =
                    TemplateRepository.getInstance(application)
                        .loadBannerTemplates(application)!!
                categoriesArray.forEach { bannerCategory ->
                    val category = CloudBannerCategory(
                        bannerCategory.title,
                        bannerCategory.folder,
                        bannerCategory.position
                    )
                    category.templates = bannerCategory.templates
                    categories.add(category)
                }
            }
            return@withContext categories
        }
    }

    internal suspend fun getCloudCategories(): List<TemplateCategory> {
        return withContext(Dispatchers.IO) {
            val categories = mutableListOf<TemplateCategory>()
            // A missing or malformed cloud_template_tree.json makes the reader or Gson throw, and
            // runCatching turns that into an empty list. use closes the reader even when parsing
            // fails.
            kotlin.runCatching {
                val categoriesArray =
                    JsonReader(
                        FileReader(
                            File(
                                application.filesDir,
                                "cloud_template_tree.json"
                            )
                        )
                    ).use { Gson().fromJson<List<GSONCategory>>(it, TemplateActivity.CATEGORY_LIST_TYPE) }
                categoriesArray.forEach { cloudCategory ->
                    val category = CloudTemplateCategory(
                        cloudCategory.title,
                        cloudCategory.title,
                        cloudCategory.position
                    )
                    category.templates = cloudCategory.templates
                    categories.add(category)
                }
            }
            return@withContext categories
        }
    }

    internal suspend fun getThumbnailCategories(): List<TemplateCategory> {
        return withContext(Dispatchers.IO) {
            val categories = mutableListOf<TemplateCategory>()
            kotlin.runCatching {
                val categoriesArray =
                    TemplateRepository.getInstance(application)
                        .loadThumbnailTemplates(application)
                // Unlike the banner path, a null result is skipped by ?. and gives an empty list
                // without throwing.
                categoriesArray?.forEach { thumbnailCategory ->
                    val category = CloudThumbnailCategory(
                        thumbnailCategory.title,
                        thumbnailCategory.folder,
                        thumbnailCategory.position
                    )
                    category.templates = thumbnailCategory.templates
                    categories.add(category)
                }
            }
            return@withContext categories
        }
    }

    internal suspend fun getThumbnailTree(): Boolean {
        val folder = File(application.filesDir, "thumbnail_template.json")
        return try {
            // Offline returns false without touching the file. true means the download completed,
            // and only then does loadThumbnailCategories move the saved index ahead.
            if (ArtDownloader.isNetworkAvailable(application)) {
                val storage = Firebase.storage
                val ref = storage.reference.child("thumbnail_maker").child("template")
                    .child("thumbnail_template.json")
                val task = ref.getFile(folder)
                task.await()
                true
            } else false
        } catch (e: Throwable) {
            false
        }
    }

    fun refreshImages() {
        // Before Android Q, a missing storage permission publishes Error at once; from Q on, the
        // query runs without that check.
        if (!AppUtils.isAtLeastQ()
            && !hasStoragePermission()
        ) {
            imagesState.value = ProcessState.Error()
        } else {
            viewModelScope.launch(context = Dispatchers.IO) {
                val images = mutableListOf<Image>()
                val projection =
                    arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA
                    )
                val selection =
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?"
                // Only images in the bucket named PosterMaker are listed.
                val selectionArgs = arrayOf("PosterMaker")

                application.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    MediaStore.Images.Media.DATE_ADDED // Change order of result here ["DESC" | "ASC"].
                )
                    ?.use { cursor ->
                        try {
                            // Rows arrive in ascending DATE_ADDED order, so walking from the last
                            // row back to the first lists the newest image first; rows added at
                            // 10, 20 and 30 come out as 30, 20, 10. With no rows, isBeforeFirst is
                            // true at once and the loop is skipped.
                            cursor.moveToLast()
                            while (!cursor.isBeforeFirst) // Change this if you are changing order of result.
                            {
                                // Column indexes 0, 1 and 2 follow the projection order: id,
                                // display name, data path.
                                val id = cursor.getLong(0)
                                val name = cursor.getString(1)
                                val path = cursor.getString(2)
                                val file = File(path)
                                // Rows whose file is gone from disk are dropped, so a stale
                                // MediaStore entry never reaches the UI.
                                if (file.exists()) {
                                    images.add(Image(id, name, path, false))
                                }

                                cursor.moveToPrevious()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                // A null cursor also reaches here and publishes Success with an empty list.
                imagesState.value = ProcessState.Success(images)
            }
        }
    }

    fun refreshDesignFiles() {
        viewModelScope.launch(context = Dispatchers.IO) {
            val rootFolder = fileHelper.createFolder(fileHelper.getRootDir(), "designFile")
            val files = mutableListOf<File>()
            val listFile = fileHelper.getListDir(rootFolder)
            // LastModifiedComparator puts the most recently modified folder first.
            files.addAll(listFile.sortedWith(LastModifiedComparator()))
            designFilesState.value = ProcessState.Success(files)
        }
    }

    fun onSecurityResultAccepted() {
        // Does nothing if no image was saved by a failed deletion.
        image?.let {
            deleteImage(it)
        }
    }

    companion object {

        /**
         * hasStoragePermission, hasMediaPermission and requiredPermissions all use this, so the
         * chosen read permission stays the same across checks and requests.
         */
        fun storagePermission(): String {
            return if (AppUtils.isAtLeastTiramisu()) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else
                Manifest.permission.READ_EXTERNAL_STORAGE
        }

        /**
         * From Android R on, only the read permission is requested; earlier versions also ask for
         * WRITE_EXTERNAL_STORAGE.
         */
        fun requiredPermissions() =
            if (AppUtils.isAtLeastR()) arrayOf(
                storagePermission()
            ) else arrayOf(
                storagePermission(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )

    }

    /**
     * Deletes one gallery image. On R and later it finds the MediaStore row whose DATA column
     * equals the image path and deletes it by content URI; on older versions it deletes the file
     * directly. It is a suspend function object so it can be passed as the block of launch.
     */
    class DeleteImageItemSuspend(
        private val imageItem: Image,
        private val viewModel: MainViewModel
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (AppUtils.isAtLeastR()) {
                val projection = arrayOf(
                    MediaStore.Images.Media._ID
                )

                // Selection criteria
                val selection = MediaStore.Images.Media.DATA + "=?"
                val selectionArgs = arrayOf(
                    imageItem.path
                )
                runCatching {
                    val queryUri: Uri =
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    val cursor: Cursor? = viewModel.application.contentResolver
                        .query(queryUri, projection, selection, selectionArgs, null)
                    // No matching row means nothing is deleted and the list is not refreshed.
                    if (cursor?.moveToFirst() == true) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        // The id filter repeats the id already in the URI; the resulting count is
                        // only logged.
                        val selection = BaseColumns._ID + " IN (" + id + ")"
                        try {
                            val photoUri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id
                            )
                            val count = viewModel.application.contentResolver.delete(
                                photoUri,
                                selection, null
                            )
                            Log.d(
                                "deleteImageItem",
                                count.toString()
                            )

                        } catch (securityException: SecurityException) {
                            // The user has to confirm the deletion through the system dialog
                            viewModel.image = imageItem
                            // The exception carries the system confirmation intent, which is
                            // posted on RxBus for the UI to launch. image is set just before this
                            // so that onSecurityResultAccepted can run the deletion again.
                            val intentSender =
                                (securityException as RecoverableSecurityException).userAction.actionIntent.intentSender
                            val request = IntentSenderRequest.Builder(intentSender).build()
                            RxBus.post(SecurityExceptionEvent(request))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        } finally {
                            // Refreshes whether the delete succeeded, failed or is waiting for
                            // confirmation.
                            viewModel.refreshImages()
                        }
                    }
                    cursor?.close()
                }
            } else {
                // A missing file is skipped and the list still refreshes.
                try {
                    val file = File(imageItem.path)
                    if (file.exists()) {
                        file.delete()
                    }
                    viewModel.refreshImages()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Swaps the arguments to compareValues so a larger lastModified sorts first. Times 100 and 200
     * compare as compareValues(200, 100) > 0, which places the 200 file before the 100 file.
     */
    class LastModifiedComparator : Comparator<File> {

        override fun compare(p0: File, p1: File): Int {
            return compareValues(
                p1.lastModified(),
                p0.lastModified()
            )
        }

    }

    /**
     * Registered under the CoroutineExceptionHandler key so that launch sends uncaught exceptions
     * here, where they are only printed.
     */
    class ExceptionLogHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Adapts loadLocalCategory to the suspend (CoroutineScope) -> T shape that async takes as its
     * block, leaving the scope argument unused. The three loaders below do the same for thumbnail,
     * banner and cloud categories.
     */
    class LocalCategoryLoader(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.loadLocalCategory()
        }

    }

    class ThumbnailCategoryLoader(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.loadThumbnailCategories()
        }
    }

    class BannerCategoryLoader(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.loadBannerCategories()
        }
    }

    class CloudCategoryLoader(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.loadCloudCategories()
        }
    }
}
