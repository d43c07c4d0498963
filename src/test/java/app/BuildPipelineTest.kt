/*
 * Inflates a generated view binding under the app theme in Robolectric. It checks that the
 * binding's button carries the layout's btn_ok id and that the app_name string resolves.
 */
package app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.binding.DialogConfirmBinding
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The whole pipeline: aapt's R and layout, a first-commit binding class, the app theme. */
@RunWith(RobolectricTestRunner::class)
class BuildPipelineTest {
    @Test
    fun bindingInflatesItsLayoutUnderTheAppTheme() {
        // Wrapping the application in AppTheme lets any theme attributes in the layout resolve as
        // they do in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
        assertNotNull(binding.btnOk)
        assertEquals(R.id.btn_ok, binding.btnOk.id)
        assertEquals("Thumbnail Maker", context.getString(R.string.app_name))
    }
}
