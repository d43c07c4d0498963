/*
 * Paths are built from the category folder and the template name: folder "banners" with name
 * "sale" gives zip "sale.zip" and preview "banners/sale.webp".
 */
package com.solvenor.postermaker.model.template;

/** A template served as a zip from Storage under its category's folder. */
public class CloudTemplate extends Template {
    private final CloudTemplateCategory category;
    private final String name;
    public final String zipName;

    /**
     * The category reference is kept so the preview path and the zip's Storage folder can be
     * derived from it later.
     */
    public CloudTemplate(CloudTemplateCategory category, String name) {
        this.category = category;
        this.name = name;
        this.zipName = name + ".zip";
    }

    public CloudTemplateCategory getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getPreviewPath() {
        return category.folder + "/" + name + ".webp";
    }
}
