/*
 * Resolves a cloud template to a file, preferring a copy under the app's files directory and
 * falling back to the asset pack path, else null.
 */
package app.art

import android.content.Context
import com.solvenor.postermaker.model.template.CloudTemplate
import java.io.File

object TemplateFileHelper {

    /**
     * Lấy file  template
     */
    fun getTemplateFile(context: Context, template: CloudTemplate): File? {
        val templateCategoryFolderName = template.category.folder
        val templateFileName = template.name
        val localPath = "template/$templateCategoryFolderName/$templateFileName"
        val localFile = File(context.filesDir, localPath)
        // The local copy wins even if the asset pack also holds the template.
        if (localFile.exists()) {
            return localFile
        }

        val assetPath = AssetTemplateHelper.getInstance(context).getTemplatePath(template)
        return if (assetPath != null) File(assetPath) else null
    }
}
