package start

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.solvenor.postermaker.model.NationEnum
import java.io.File

/**
 * The Play Store's part for the asset pack the project ships (asset_resource/, the COMMON fonts):
 * with no store here, the pack is copied to where Play Core reads an installed pack.
 */
object AssetPacks {
    /** Installs the shipped COMMON pack; returns the names of its font files. */
    fun installCommon(app: Context): Set<String> {
        // The pack must land under the files dir of the context Play Core holds, which may not be
        // app.
        val context = playCoreContext(AssetPackManagerFactory.getInstance(app))!!
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        // Relative to the working directory, which is the module's directory when the build runs
        // tests.
        val pack = File("../asset_resource/src/main/assets")
        // Overwrite is on, so a rerun replaces an earlier copy.
        pack.copyRecursively(File(context.filesDir, "assetpacks/${NationEnum.COMMON.code}/$version/1/assets"), true)
        return pack.resolve("fonts").list()!!.toSet()
    }

    /** Play Core keeps one manager per process, on the first app it was asked with: its files dir, found in the manager. */
    private fun playCoreContext(o: Any?, depth: Int = 0): Context? {
        if (o is Context) return o
        // The depth cap and the package check keep the reflective walk finite and inside Play
        // Core's own objects.
        if (o == null || depth > 4 || !o.javaClass.name.startsWith("com.google.android.play")) return null
        return o.javaClass.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .firstNotNullOfOrNull { playCoreContext(it.apply { isAccessible = true }.get(o), depth + 1) }
    }
}
