package com.solvenor.postermaker.model.template;

import java.util.List;

/** A category as the template JSON files and the database tree hold it. */
public class GSONCategory {
    /**
     * The field names are the JSON keys. folder has no setter, so only its public field carries
     * it.
     */
    public String title;
    public String folder;
    public long position;
    public List<String> templates;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setTemplates(List<String> templates) {
        this.templates = templates;
    }
}
