/*
 * Cloud category whose template names become CloudBanner objects, each keeping a link back to this
 * category.
 */
package com.solvenor.postermaker.model.template;

public class CloudBannerCategory extends CloudTemplateCategory {
    public CloudBannerCategory(String title, String folder, long position) {
        super(title, folder, position);
    }

    @Override
    protected Template createTemplate(String name) {
        return new CloudBanner(this, name);
    }
}
