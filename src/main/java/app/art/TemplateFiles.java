/*
 * Finds the file for a cloud template: first a copy under the app's files directory at
 * template/<category folder>/<name>, otherwise a path from AssetTemplateHelper.
 * isTemplateAvailable makes the same two checks in the same order without building a File.
 */
package app.art;

import android.content.Context;

import com.solvenor.postermaker.model.template.CloudTemplate;

import java.io.File;

public class TemplateFiles {

    /**
     * Returns null when neither source has the template. For folder sale and name a.json, the
     * first check looks for template/sale/a.json.
     */
    public static File getTemplateFile(Context context, CloudTemplate cloudTemplate) {
        // check the app's files directory first:
        FileStore store = FileStore.getInstance(context);
        String name = "template/" + cloudTemplate.getCategory().folder + "/" + cloudTemplate.getName();
        if(store.exists(name)) {
            return new File(context.getFilesDir(), name);
        } else {
            String assetTemplatePath = AssetTemplateHelper.getInstance(context).getTemplatePath(cloudTemplate);
            if (assetTemplatePath != null) {
                return new File(assetTemplatePath);
            }
        }
        return null;
    }

    public static boolean isTemplateAvailable(Context context, CloudTemplate cloudTemplate) {
        FileStore store = FileStore.getInstance(context);
        String name = "template/" + cloudTemplate.getCategory().folder + "/" + cloudTemplate.getName();
        if(store.exists(name)) {
            return true;
        }

        String assetTemplatePath = AssetTemplateHelper.getInstance(context).getTemplatePath(cloudTemplate);
        if(assetTemplatePath != null) {
            return true;
        }

        return false;
    }
}
