package com.solvenor.postermaker.model.template;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The database node poster-maker: the cloud template version and category tree. */
public class PosterTemplateData {
    @SerializedName("template-version")
    public Long templateVersion;
    @SerializedName("template-tree")
    public List<GSONCategory> templateTree;
}
