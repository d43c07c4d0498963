/*
 * Describes a poster's shape as two integer weights, along with the label, description and icon id
 * used to show it in a list. getRatio turns the weights into a single width-over-height value for
 * layout. PosterSize passes its pixel size in as the weights.
 */
package com.xiaopo.flying.sticker.model;

import java.io.Serializable;

/** A poster's aspect as width and height weights, with the label, description and icon a list shows. */
public class PosterRatio implements Serializable {
    /**
     * Both weights default to 1, a square.
     */
    private int widthWeigth = 1;
    private int heightWeigth = 1;
    private String label = "";
    private String description = "";
    /**
     * A drawable resource id; it stays 0 unless the five-argument constructor sets it.
     */
    private int icon;

    public PosterRatio() {
    }

    public PosterRatio(int widthWeigth, int heightWeigth) {
        this.widthWeigth = widthWeigth;
        this.heightWeigth = heightWeigth;
    }

    public PosterRatio(int widthWeigth, int heightWeigth, String label) {
        this(widthWeigth, heightWeigth);
        this.label = label;
    }

    /**
     * Chains through the shorter constructors, so the weights and label are set before the
     * description and icon.
     */
    public PosterRatio(int widthWeigth, int heightWeigth, String label, String description, int icon) {
        this(widthWeigth, heightWeigth, label);
        this.description = description;
        this.icon = icon;
    }

    /** Width over height. */
    public float getRatio() {
        // Float division, so 16:9 gives about 1.778 rather than 1. A height weight of 0 gives
        // Infinity, or NaN when both weights are 0.
        return widthWeigth / (float) heightWeigth;
    }

    public int getWidthWeigth() {
        return widthWeigth;
    }

    public void setWidthWeigth(int widthWeigth) {
        this.widthWeigth = widthWeigth;
    }

    public int getHeightWeigth() {
        return heightWeigth;
    }

    public void setHeightWeigth(int heightWeigth) {
        this.heightWeigth = heightWeigth;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }
}
