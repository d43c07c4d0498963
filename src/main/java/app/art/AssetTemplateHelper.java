/*
 * Specialises AssetPackHelper for the "asset_template" pack: it fetches that pack and maps a
 * CloudTemplate to a file path inside it, built from the category folder and the template name.
 * Its singleton lives in its own static field, separate from the parent's instance.
 */
package app.art;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.solvenor.postermaker.model.template.CloudTemplate;

public class AssetTemplateHelper extends AssetPackHelper {
    public static final String ASSET_TEMPLATE_TAG = "asset_template";

    /**
     * Kept apart from AssetPackHelper.instance, so each getInstance returns its own class's
     * object.
     */
    public static AssetTemplateHelper instance2;

    public AssetTemplateHelper(Context context) {
        super(context);
    }
    public static AssetTemplateHelper getInstance(Context context) {
        if (instance2 == null) {
            instance2 = new AssetTemplateHelper(context);
        }
        return instance2;
    }

    public void downloadAssetTemplate(AssetPackStateUpdateListener assetPackStateUpdateListener) {
        fetchAssetPack(ASSET_TEMPLATE_TAG, assetPackStateUpdateListener);
    }

    public String getTemplatePath(CloudTemplate cloudTemplate) {
        return resolveTemplatePath(ASSET_TEMPLATE_TAG, cloudTemplate);
    }

    public final String resolveTemplatePath(String assetPackName, CloudTemplate cloudTemplate) {
        // For example, folder "sale" and name "t1.json" resolve to "<assetsPath>/sale/t1.json", or
        // to null if the pack or the file is missing.
        return getAssetPath(assetPackName, cloudTemplate.getCategory().folder+ "/"+ cloudTemplate.getName());
    }

}
