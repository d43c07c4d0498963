package app.art

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.firebase.storage.FileDownloadTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvenor.postermaker.model.Art
import com.solvenor.postermaker.model.ArtCategory
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume

object ArtUtils {
    const val ASSET_PACK_NAME = "asset_resource"

    /**
     * Đăng ký lắng nghe trạng thái của asset pack chứa art
     */
    fun registerAssetPackListener(
        context: Context, assetPackStateUpdateListener: AssetPackStateUpdateListener
    ) {
        AssetTemplateHelper.getInstance(context)
            .fetchAssetPack(ASSET_PACK_NAME, assetPackStateUpdateListener)
    }

    /**
     * Tải về danh sách các danh mục art từ Firebase
     */
    suspend fun downloadArtCategoriesJsonFromFirebaseAsync(context: Context): List<ArtCategory> {
        val storageRef = FirebaseStorageHelper.getCategoriesReference()
        val localFile = File(context.cacheDir, "art_category.json")

        val success = try {
            // Firebase listeners can fire after the coroutine was cancelled; the isActive checks
            // keep resume from being called on a dead continuation. Failure resumes with false
            // instead of throwing, so callers get an empty list.
            suspendCancellableCoroutine<Boolean> { continuation ->
                storageRef.getFile(localFile)
                    .addOnSuccessListener {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }
                    .addOnFailureListener {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }

                // Cancelling the coroutine does not stop the Firebase download; the file may still
                // be written to the cache afterwards.
                continuation.invokeOnCancellation { }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (!success) {
            return emptyList()
        }

        // A missing file, bad JSON or a JSON null all end as an empty list, so the result is never
        // null.
        return try {
            val json = localFile.readText()
            Gson().fromJson(json, object : TypeToken<List<ArtCategory?>?>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
    /**
     * Tải về các file art từ Firebase
     */
    @Throws(IOException::class)
    fun downloadArt(
        context: Context, art: Art, downloadArtCallBack: DownloadArtCallback
    ) {
        downloadArtCallBack.onStart()

        if (!AppUtils.isNetworkConnected(context)) {
            downloadArtCallBack.onFailure()
            return
        }

        val localFile = art.getLocalFile(context)
        // The empty file exists before the download starts, so an interrupted download can leave
        // a zero-length or partial file at this path; a failed download removes it.
        localFile.createNewFile()

        val storageRef = FirebaseStorageHelper.getArtReference(art.getmTitle())

        storageRef.getFile(localFile)
            .addOnSuccessListener { taskSnapshot: FileDownloadTask.TaskSnapshot ->
                downloadArtCallBack.onSuccess()
            }
            .addOnFailureListener {
                localFile.delete()
                downloadArtCallBack.onFailure()
            }
            .addOnProgressListener { taskSnapshot: FileDownloadTask.TaskSnapshot ->
                val progress = 100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
                downloadArtCallBack.onProgress(progress.toInt())
            }
    }

    /**
     * Lấy đường dẫn file art nếu nó đã tồn tại trong assets.
     */
    fun getCachedArtPath(path: String, context: Context): String? {
        // Art inside the asset pack sits under "art/", so "a.png" is looked up as "art/a.png";
        // null means the pack does not hold it.
        val assetPackPath = "art/$path"
        return AssetTemplateHelper.getInstance(context).getAssetPath(
            ASSET_PACK_NAME,
            assetPackPath
        )
    }

    /**
     * Kiểm tra file đã tồn tại hay chưa
     */
    fun getExistingFile(path: String): File? {
        val file = File(path)
        return if (file.exists()) file else null
    }
}
