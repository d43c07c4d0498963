package com.solvenor.postermaker.model.template;

/** A bundled category; assetPath is its folder under the files folder, templates hold full paths. */
public class AssetTemplateCategory extends TemplateCategory {
    public String assetPath;

    public AssetTemplateCategory(String title, String assetPath) {
        super(title);
        this.assetPath = assetPath;
    }

    @Override
    protected Template createTemplate(String path) {
        return new AssetTemplate(path);
    }

    @Override
    public boolean isLock(boolean hasUnlockedAllItems) {
        return false;
    }
}
