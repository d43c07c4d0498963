/*
 * Template of a thumbnail category; adds nothing beyond its own kind.
 */
package com.solvenor.postermaker.model.template;

public class CloudThumbnail extends CloudTemplate {
    public CloudThumbnail(CloudThumbnailCategory category, String name) {
        super(category, name);
    }
}
