package com.solvenor.postermaker.model.template;

import java.io.Serializable;

/** One template of a category; the lists record the row it is bound to in position. */
public abstract class Template implements Serializable {
    /** Without a purchase, the first templates of a cloud category are free, the rest locked. */
    public static final int FREE_COUNT = 4;

    /**
     * Counts from zero, so with FREE_COUNT 4, positions 0 to 3 are free; left unset, it stays 0
     * and counts as free.
     */
    public int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFree() {
        return position < FREE_COUNT;
    }
}
