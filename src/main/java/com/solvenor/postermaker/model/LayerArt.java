/*
 * Saved art layer: opacity, optional colour filter and level, the art's name and intrinsic size,
 * stored under type label "Art".
 */
package com.solvenor.postermaker.model;

public class LayerArt extends LayerSticker {
    public int artAlpha;
    public boolean isUsingColorFilter;
    public int colorFilter;
    public boolean isUsingColorLevel;
    public int colorLevel;
    public String artName;
    public int instrictWidth;
    public int instrictHeight;

    public LayerArt(String name) {
        super(name, "Art");
    }
}
