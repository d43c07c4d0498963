package com.solvenor.postermaker.model.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A titled list of template names; subclasses turn each name into a template of their kind. */
public abstract class TemplateCategory implements Serializable {
    public String title;
    /**
     * setTemplates may replace this with null, and getTemplateList then returns an empty list.
     */
    public List<String> templates = new ArrayList<>();

    public TemplateCategory(String title) {
        this.title = title;
    }

    public void setTemplates(List<String> templates) {
        this.templates = templates;
    }

    /**
     * Each call builds new template objects, and their positions stay 0 until the caller sets
     * them.
     */
    public List<Template> getTemplateList() {
        List<Template> list = new ArrayList<>();
        if (templates != null) {
            for (String name : templates) {
                list.add(createTemplate(name));
            }
        }
        return list;
    }

    protected abstract Template createTemplate(String name);

    /** Whether the category's templates are locked, given whether everything was unlocked. */
    public abstract boolean isLock(boolean hasUnlockedAllItems);
}
