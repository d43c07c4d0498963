/*
 * Checks two lookups: whether a cloud template's folder exists under the app's files folder, and
 * whether Glide can turn a Storage reference into a preview bitmap. The first test creates the
 * folder template/Sale/t1 and expects TemplateFiles and TemplateFileHelper to agree before and
 * after. The second writes a preview below a temporary root named by the firebase.storage.root
 * property and loads it. It then empties the bitmap pool and the disk cache, and expects a missing
 * path to fail.
 */
package app.art

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.postermaker.model.template.CloudTemplate
import com.solvenor.postermaker.model.template.CloudTemplateCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Where a cloud template is found locally, and template previews loaded by Glide from Storage and its caches emptied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateLookupTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Category "Sale" and name "t1" give the relative folder template/Sale/t1 that both lookups
     * are expected to resolve.
     */
    private val template = CloudTemplate(CloudTemplateCategory("Sale", "Sale", 0), "t1")

    @After
    fun clear() {
        // The root property is cleared after each test, so a later test never reads previews from
        // this test's temporary folder.
        System.clearProperty("firebase.storage.root")
    }

    @Test
    fun aDownloadedTemplateIsFoundInTheFilesFolderAndAMissingOneIsNot() {
        FileStore.instance = null // it keeps an earlier test's context, and so its files folder
        assertNull(TemplateFiles.getTemplateFile(context, template))
        assertFalse(TemplateFiles.isTemplateAvailable(context, template))
        assertNull(TemplateFileHelper.getTemplateFile(context, template))

        // Only an empty folder is created, so a bare directory is enough for the template to count
        // as available.
        val dir = File(context.filesDir, "template/Sale/t1").apply { mkdirs() }
        assertEquals(dir, TemplateFiles.getTemplateFile(context, template))
        assertTrue(TemplateFiles.isTemplateAvailable(context, template))
        assertEquals(dir, TemplateFileHelper.getTemplateFile(context, template))
    }

    private fun loadPreview(path: String): Bitmap {
        // Previews sit under poster-maker/, so the file written in the second test and this
        // reference must share that prefix.
        val ref = FirebaseStorage.getInstance().reference.child("poster-maker").child(path)
        // Glide's blocking get() must run off the main thread.
        return Executors.newSingleThreadExecutor().submit<Bitmap> {
            GlideHelper.withContext(context).asBitmap().load(ref).submit().get()
        }.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun glideLoadsAPreviewThroughTheStorageReferenceAndFailsOnAMissingOne() {
        val root = Files.createTempDirectory("storage").toFile()
        System.setProperty("firebase.storage.root", root.path)
        val preview = File(root, "poster-maker/templates/Sale/t1.webp").apply { parentFile!!.mkdirs() }
        context.assets.open("template/free_design/big_title/preview.webp").use { preview.writeBytes(it.readBytes()) }

        assertTrue(GlideHelper.withContext(context) is GlideRequests)
        // Loading templates/ plus previewPath only succeeds if previewPath resolves to
        // Sale/t1.webp, the file written above.
        val bitmap = loadPreview("templates/" + template.previewPath)
        assertEquals(64, bitmap.width)

        // The caches can be emptied: the bitmap pool on the main thread, the disk cache off it.
        val pool = Glide.get(context).bitmapPool as LruBitmapPool
        // A 16×16 bitmap is put into the pool first, so the drop to zero below shows that
        // clearMemory really emptied it.
        pool.put(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        assertTrue(pool.currentSize > 0)
        GlideHelper.clearMemory(context)
        assertEquals(0, pool.currentSize)
        val cache = GlideHelper.getPhotoCacheDir(context)!!
        assertTrue(cache.list().orEmpty().size > 1) // the journal and the cached preview
        // clearDiskCache runs on a worker thread, and get() waits for it before the folder is
        // checked.
        Executors.newSingleThreadExecutor().submit { GlideHelper.clearDiskCache(context) }.get()
        assertTrue(cache.list().orEmpty().isEmpty())

        try {
            loadPreview("templates/Sale/none.webp")
            fail("a missing preview must fail")
        } catch (e: ExecutionException) {
            // expected: the stand-in reports the object as missing
        }
    }
}
