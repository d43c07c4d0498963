package com.solvenor.postermaker.model;

import com.xiaopo.flying.sticker.PosterBackground;

/** A background outline offered in the shape list. */
public class BGShape {
    public final PosterBackground.Shape shape;

    public BGShape(PosterBackground.Shape shape) {
        this.shape = shape;
    }

    /**
     * Returns the same value as the public final field.
     */
    public PosterBackground.Shape getShape() {
        return shape;
    }
}
