package com.solvenor.postermaker.model;

/** An exported poster image: its MediaStore id, display name and file path, and whether a list has it selected. */
public class Image {
    public long id;
    public String name;
    public String path;
    /**
     * Mutable so that a list can toggle selection in place.
     */
    public boolean selected;

    public Image(long id, String name, String path, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.selected = selected;
    }
}
