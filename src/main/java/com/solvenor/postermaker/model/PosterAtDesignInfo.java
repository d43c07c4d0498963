package com.solvenor.postermaker.model;

/** The editor size a design was saved at, so layer matrices can be rescaled on load. */
public class PosterAtDesignInfo {
    /**
     * Both stay 0 until set, so any reader that divides by them has to check for 0 first.
     */
    public int editorWidth;
    public int editorHeight;
}
