package com.solvenor.postermaker.model;

public class LayerText extends LayerSticker {
    public String text;
    public String align;
    public String fontName;
    /** Index in the built-in font list, -1 when the font is given by name. */
    public int fontIndex = -1;
    public float textSize;
    public int textAlpha;
    public int textColor;
    public boolean haveShadow;
    public int shadowColor;
    public int shadowLevel;
    /** -1 none, 0 colour, 1 texture. */
    public int haveBackground = -1;
    /**
     * backgroundColor applies when haveBackground is 0, and backgroundTexture when it is 1.
     */
    public int backgroundColor;
    public int backgroundAlpha;
    public String backgroundTexture;

    public LayerText(String name) {
        super(name, "Text");
    }
}
