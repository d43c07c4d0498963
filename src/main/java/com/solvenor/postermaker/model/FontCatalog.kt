/*
 * Holds, in a companion object, three fixed LocaleFonts that pair the language tags vi, ja and ko
 * with lists of font file names. A top-level helper returns the locale the app's resources are
 * currently using.
 */
package com.solvenor.postermaker.model

import android.content.Context
import app.art.AppUtils
import java.util.Locale

class FontCatalog {
    companion object {

            /**
             * Each list keeps file names exactly as written, including spaces, non-ASCII
             * characters and extensions in varying case.
             */
            val fontVN = LocaleFonts(
                "vi", listOf(
                    "VL_AMPLE-MEDIUM.OTF",
                    "UVNVan_R.TTF",
                    "UVN-CHU-KY.ttf",
                    "SVN-Kontras.otf",
                    "SVN-Bladekill.otf",
                    "Mansalva-Regular.ttf",
                    "HP Monstice Base.otf",
                    "FC-VIP-Japan-Daisuki.otf",
                )
            )

            val fontJA = LocaleFonts(
                "ja", listOf(
                    "yosugaraver1_2.ttf",
                    "YasashisaGothicBold-V2.otf",
                    "tamanegi_kaisho_free.ttf",
                    "RiiTN_R.otf",
                    "ShokakiKaigetsu-Free.ttf",
                    "AllMemberSGatheringPopVer3.ttf",
                    "A-OTF Shin Maru Go Pro M.otf",
                    "1738155598_cinecaption226.ttf",
                )
            )

            val fontKO = LocaleFonts(
                "ko", listOf(
                    "훈떡볶이.ttf",
                    "Sunflower-Medium.ttf",
                    "SingleDay-Regular.ttf",
                    "Maplestory OTF Light.otf",
                    "Maplestory OTF Bold.otf",
                    "Gugi-Regular.ttf",
                    "DoHyeon-Regular.ttf",
                    "1HoonIcetea Regular.ttf",
                    "1HoonGolmokdaejang Regular.ttf",
                    "1HoonDdukbokki Regular.ttf",
                    "1HoonChungcungukjang Regular.ttf",
                )
            )
    }
}

/**
 * On Nougat and later the configuration holds a LocaleList, whose first entry is the most
 * preferred locale. Older releases expose a single locale field instead.
 */
fun getCurrentAppLocale(context: Context): Locale {
    val currentLocale: Locale = if (AppUtils.isAtLeastNougat()) {
        context.resources.configuration.locales.get(0)
    } else {
        context.resources.configuration.locale
    }
    return currentLocale
}
