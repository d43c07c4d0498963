package com.solvenor.postermaker.model;

/** One layer of a design; type is the label its subclass is registered under. */
public class LayerSticker {
    public String name;
    public String type;
    /**
     * Each layer starts with its own array of nine floats, the values of a 3x3 matrix.
     */
    public float[] matrix = new float[9];
    public float XRotation;
    public float YRotation;
    public float ZRotation;
    public boolean lock;

    public LayerSticker(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
