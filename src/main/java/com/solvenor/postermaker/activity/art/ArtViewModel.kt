package com.solvenor.postermaker.activity.art

import androidx.lifecycle.ViewModel
import com.solvenor.postermaker.model.Art
import com.solvenor.postermaker.model.ArtCategory

/** The gallery's categories, shared by its pages: page n shows the arts of category n. */
class ArtViewModel : ViewModel() {
    var categories: List<ArtCategory> = emptyList()

    /**
     * An index outside the categories, or no categories loaded yet, gives an empty page rather
     * than an exception.
     */
    fun getArts(position: Int): List<Art> = categories.getOrNull(position)?.list ?: emptyList()
}
