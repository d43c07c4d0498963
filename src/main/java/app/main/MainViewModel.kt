package app.main

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Log

import androidx.activity.result.IntentSenderRequest

import app.art.AppUtils
import app.art.RxBus

import com.solvenor.postermaker.model.Image
import com.solvenor.postermaker.model.SecurityExceptionEvent
import com.solvenor.postermaker.model.template.TemplateCategory

import java.io.File
import java.util.Comparator

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

class MainViewModel() {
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
                // Any failure in the query or the cast is swallowed here, so the caller never sees
                // an exception.
                runCatching {
                    val queryUri: Uri =
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    val cursor: Cursor? = viewModel.context.contentResolver
                        .query(queryUri, projection, selection, selectionArgs, null)
                    // With no row matching the path, nothing is deleted and no refresh happens.
                    if (cursor?.moveToFirst() == true) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val selection = BaseColumns._ID + " IN (" + id + ")"
                        try {
                            val photoUri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id
                            )
                            // The id was just read from MediaStore, so building the IN clause from
                            // it injects no caller text; the selection repeats the id already on
                            // photoUri.
                            val count = viewModel.context.contentResolver.delete(
                                photoUri,
                                selection, null
                            )
                            Log.d(
                                "deleteImageItem",
                                count.toString()
                            )

                        } catch (securityException1: SecurityException) {
                            // The user has to confirm the deletion through the system dialog
                            viewModel.setSelectedImage(imageItem)
                            // On Android R and later this cast throws ClassCastException if the
                            // SecurityException is not recoverable, and that escapes to
                            // runCatching.
                            val intentSender =
                                (securityException1 as RecoverableSecurityException).userAction.actionIntent.intentSender
                            val request = IntentSenderRequest.Builder(intentSender).build()
                            RxBus.post(SecurityExceptionEvent(request))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        } finally {
                            // Runs whether the delete succeeded, failed or is waiting for user
                            // consent, so the list is refreshed on every path.
                            viewModel.refreshImages()
                        }
                    }
                    // Closed only when the try block does not throw first; runCatching then
                    // swallows the error.
                    cursor?.close()
                }
            } else {
                // Before R the file is removed straight from disk; the result of delete is ignored
                // and the list is still refreshed.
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

    class LastModifiedComparator : Comparator<File> {

        /**
         * Arguments are swapped so newer files sort first, for example 200 before 100.
         */
        override fun compare(p0: File, p1: File): Int {
            return compareValues(
                p1.lastModified(),
                p0.lastModified()
            )
        }

    }

    /**
     * Logs coroutine failures instead of letting them reach the default handler.
     */
    class ExceptionLogHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            (exception::printStackTrace)()
        }
    }

    /**
     * The four loaders each wrap one category source so they can be passed as suspend blocks.
     */
    class InitDataCategoryLoader1(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.callLoadLocalCategory()
        }

    }

    class InitDataCategoryLoader2(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.callLoadThumbnailCategories()
        }
    }

    class InitDataCategoryLoader3(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.callLoadBannerCategories()
        }
    }

    class InitDataCategoryLoader4(private val viewModel: MainViewModel) :
        suspend (CoroutineScope) -> List<TemplateCategory> {
        override suspend fun invoke(scope: CoroutineScope): List<TemplateCategory> {
            return viewModel.callLoadCloudCategories()
        }
    }
}
