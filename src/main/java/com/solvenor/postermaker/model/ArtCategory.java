package com.solvenor.postermaker.model;

/** An art category of art_category.json, read with Gson. */
public class ArtCategory {
    private String name;

    public String getName() {
        return name;
    }
}
