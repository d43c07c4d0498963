package com.solvenor.postermaker.model;

/** The poster's aspect as width and height weights; type is "Ratio" or "Size". */
public class InfoRatio {
    public String name;
    public String type;
    /**
     * Weights, not pixels: 16 and 9 mean a 16:9 poster.
     */
    public int widthWeigth;
    public int heightWeigth;

    public InfoRatio(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
