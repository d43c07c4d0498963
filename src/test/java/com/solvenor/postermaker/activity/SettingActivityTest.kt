package com.solvenor.postermaker.activity

import androidx.appcompat.widget.SwitchCompat
import app.art.AppPrefs
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /** The portrait switch shows the stored preference and stores each change. */
    @Test
    fun portraitSwitchIsStored() {
        Robolectric.buildActivity(SettingActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val prefs = AppPrefs.getInstance(activity)
            val switch = activity.findViewById<SwitchCompat>(R.id.swPortrait)
            assertEquals(prefs.isPortrait, switch.isChecked)
            switch.performClick()
            assertEquals(switch.isChecked, prefs.isPortrait)
            switch.performClick()
            assertEquals(switch.isChecked, prefs.isPortrait)
        }
    }
}
