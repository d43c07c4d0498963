package com.solvenor.postermaker.model;

import java.util.List;

/**
 * A saved design: the JSON file in a design folder, next to the images its layers name. Layers
 * and info carry a "type" field that RuntimeTypeAdapterFactory reads back to pick the subclass.
 */
public class DesignFile {
    public LayerBackground layerBackground;
    /**
     * Each layer's type field decides which LayerSticker subclass it is read back as.
     */
    public List<LayerSticker> layers;
    public InfoRatio info;
    public PosterAtDesignInfo posterAtDesignInfo;
}
