/*
 * Saved image layer, stored under type label "Image": opacity, optional colour filter and level,
 * and its file name.
 */
package com.solvenor.postermaker.model;

public class LayerImage extends LayerSticker {
    public int imageAlpha;
    public boolean isUsingColorFilter;
    public int colorFilter;
    public boolean isUsingColorLevel;
    public int colorLevel;
    public String imageName;

    public LayerImage(String name) {
        super(name, "Image");
    }
}
