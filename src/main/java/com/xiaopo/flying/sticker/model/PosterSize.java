package com.xiaopo.flying.sticker.model;

/** A poster of a fixed pixel size; its weights are that size, so its ratio matches. */
public class PosterSize extends PosterRatio {
    private final int width;
    private final int height;

    public PosterSize(int width, int height) {
        // The pixel size doubles as the weights, so 1080x1920 gives getRatio() 0.5625.
        super(width, height);
        this.width = width;
        this.height = height;
    }

    public PosterSize(int width, int height, String label) {
        super(width, height, label);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
