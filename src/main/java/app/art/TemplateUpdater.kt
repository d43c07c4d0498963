package app.art

import android.content.Context
import com.google.gson.Gson
import com.solvenor.postermaker.model.template.GSONCategory
import java.io.File

/** Saves the cloud template tree of the database to cloud_template_tree.json, which the cloud categories are read from. */
object TemplateUpdater {
    fun update(context: Context, successCallback: () -> Unit, failureCallback: () -> Unit) {
        TemplateRepository.getInstance(context).fetchTemplateTree(object : TemplateRepository.TemplateTreeCallback {
            override fun onSuccess(categories: List<GSONCategory>) {
                // Serialisation or write errors go to failureCallback instead of escaping from the
                // listener.
                runCatching {
                    // writeText replaces the whole file in app-private storage and writes UTF-8.
                    File(context.filesDir, TemplateRepository.CLOUD_TREE_FILE).writeText(Gson().toJson(categories))
                }.onSuccess { successCallback() }.onFailure { failureCallback() }
            }

            override fun onError(message: String) = failureCallback()
        })
    }
}
