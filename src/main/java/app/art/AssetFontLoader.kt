package app.art

import android.content.Context
import com.solvenor.postermaker.utils.FontUtils

/** The font loader by language pack (FontUtils) under the name its callers use. */
class AssetFontLoader(context: Context) : FontUtils(context) {
    companion object {
        /**
         * Returns FontUtils.PACK_NAMES itself.
         */
        fun listPackNames(): List<String> = PACK_NAMES
    }
}
