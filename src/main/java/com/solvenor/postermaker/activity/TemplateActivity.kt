package com.solvenor.postermaker.activity

import com.google.gson.reflect.TypeToken
import com.solvenor.postermaker.model.template.GSONCategory
import java.lang.reflect.Type

/** Holds the type of the saved cloud template tree until the template screen itself is written. */
class TemplateActivity {
    companion object {
        @JvmField
        val CATEGORY_LIST_TYPE: Type = object : TypeToken<List<GSONCategory>>() {}.type
    }
}
