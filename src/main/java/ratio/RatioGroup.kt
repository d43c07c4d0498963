/*
 * Pairs a section title with the presets shown beneath it.
 */
package ratio

import com.xiaopo.flying.sticker.model.PosterRatio

data class RatioGroup(val title: String, val listRatio: List<PosterRatio>)
