package com.solvenor.postermaker.model;

/** A poster of a fixed pixel size. */
public class InfoSize extends InfoRatio {
    public int width;
    public int height;

    public InfoSize(String name) {
        // Fixes type to "Size" so the saved info reads back as InfoSize.
        super(name, "Size");
    }
}
