/*
 * Category of templates stored in the cloud: folder names its Storage location, position holds the
 * value read with the tree.
 */
package com.solvenor.postermaker.model.template;

public class CloudTemplateCategory extends TemplateCategory {
    public String folder;
    public long position;

    public CloudTemplateCategory(String title, String folder, long position) {
        super(title);
        this.folder = folder;
        this.position = position;
    }

    @Override
    protected Template createTemplate(String name) {
        return new CloudTemplate(this, name);
    }

    /**
     * Cloud templates stay locked until everything has been unlocked, unlike bundled categories,
     * which never lock.
     */
    @Override
    public boolean isLock(boolean hasUnlockedAllItems) {
        return !hasUnlockedAllItems;
    }
}
