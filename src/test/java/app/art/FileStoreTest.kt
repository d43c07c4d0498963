/*
 * Tests FileStore against the Robolectric application's storage. Each test builds real zip files
 * with ZipOutputStream, unzips them through FileStore and checks the resulting tree. One test
 * covers a normal archive, including a nested file without a folder entry, and then deletes it.
 * The other checks that an entry climbing out with .. makes unzip return false and that nothing
 * appears in the root.
 */
package app.art

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** FileStore's paths are relative to the files folder; unzip extracts beside the zip, never outside. */
@RunWith(RobolectricTestRunner::class)
class FileStoreTest {
    private val store = FileStore.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Writes each entry with its own name as content, so every extracted file is small and
     * non-empty.
     */
    private fun zip(dir: File, name: String, vararg entries: String): File =
        File(dir, name).also { file ->
            ZipOutputStream(FileOutputStream(file)).use { out ->
                entries.forEach { out.putNextEntry(ZipEntry(it)); out.write(it.toByteArray()); out.closeEntry() }
            }
        }

    @Test
    fun unzipExtractsIntoTheFolderOfTheZip() {
        val dir = store.createFolder(store.getRootDir(), "template/cat")
        // the nested file comes without an entry for its folder, as many zip tools write it
        zip(dir, "t1.zip", "t1.json", "t1/art.png")

        assertTrue(store.unzip("template/cat", "t1.zip"))
        assertTrue(store.exists("template/cat/t1.json"))
        assertTrue(store.exists("template/cat/t1/art.png"))
        assertTrue(store.isFolderExists("template/cat"))
        // The zip itself stays beside what it produced, so the folder holds t1, t1.json and
        // t1.zip.
        assertArrayEquals(arrayOf("t1", "t1.json", "t1.zip"), store.listFiles("template/cat").map { it.name }.sorted().toTypedArray())
        store.deleteFolder("template")
        assertFalse(store.exists("template"))
    }

    @Test
    fun unzipRefusesAnEntryOutsideTheFolder() {
        val dir = store.createFolder(store.getRootDir(), "evil")
        zip(dir, "e.zip", "../escaped.txt")

        assertFalse(store.unzip("evil", "e.zip"))
        assertFalse(File(store.getRootDir(), "escaped.txt").exists())
        // getFile joins the name onto the given folder.
        assertEquals(File(dir, "e.zip"), store.getFile("e.zip", dir))
    }
}
