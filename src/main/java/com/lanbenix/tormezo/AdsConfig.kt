package com.lanbenix.tormezo

/** A purchase made in the editor turns ads off for the rest of the process (AdUnitIds.adsDisabled). */
object AdsConfig {
    @JvmStatic
    var isPurchased: Boolean
        get() = AdUnitIds.adsDisabled
        set(value) {
            AdUnitIds.adsDisabled = value
        }
}
