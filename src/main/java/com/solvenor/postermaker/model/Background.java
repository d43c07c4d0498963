package com.solvenor.postermaker.model;

/** A bundled picture (background, effect or texture) by its asset file name. */
public class Background {
    public String path;
    public String name;

    public Background(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * Returns the public path field, which callers may reassign.
     */
    public String getPath() {
        return path;
    }
}
