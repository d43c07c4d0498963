package com.solvenor.postermaker.model;

/** The canvas background of a design; image files are named relative to the design folder. */
public class LayerBackground {
    /**
     * Colours are packed ARGB ints, while the type, shape and gradient direction are kept as plain
     * strings rather than enum values.
     */
    public String backgroundType;
    public String backgroundShape;
    public int backgroundAlpha;
    public String backgroundImage;
    public int backgroundColor;
    public int gradientStart;
    public int gradientEnd;
    public int gradientType;
    public String gradientDirection;
    public float gradientRadialPercent;
    public double backgroundTextureScale;
    public String backgroundTexture;
    public boolean isUsingEffect;
    public String backgroundEffect;
    public int backgroundEffectAlpha;
}
