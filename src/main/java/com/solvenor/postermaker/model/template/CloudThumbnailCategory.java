/*
 * Cloud category whose template names become CloudThumbnail objects, each keeping a link back to
 * this category for its paths.
 */
package com.solvenor.postermaker.model.template;

public class CloudThumbnailCategory extends CloudTemplateCategory {
    public CloudThumbnailCategory(String title, String folder, long position) {
        super(title, folder, position);
    }

    @Override
    protected Template createTemplate(String name) {
        return new CloudThumbnail(this, name);
    }
}
