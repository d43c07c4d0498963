/*
 * Template of a banner category; adds nothing beyond its own kind.
 */
package com.solvenor.postermaker.model.template;

public class CloudBanner extends CloudTemplate {
    public CloudBanner(CloudBannerCategory category, String name) {
        super(category, name);
    }
}
