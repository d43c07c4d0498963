package com.solvenor.postermaker.model.template;

/** A template bundled with the app and copied into the files folder; always free. */
public class AssetTemplate extends Template {
    public String assetPath;

    public AssetTemplate(String assetPath) {
        this.assetPath = assetPath;
    }

    @Override
    public boolean isFree() {
        return true;
    }
}
