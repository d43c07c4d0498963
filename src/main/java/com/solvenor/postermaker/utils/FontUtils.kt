/*
 * Loads font files as Typefaces from Play Asset Delivery packs and downloads a pack first when it
 * is not installed. A short pack key maps to a real pack name, the pack's install location is
 * looked up (and fetched if missing), and each file in that location's fonts folder becomes a
 * Typeface paired with its file name. Full loading takes the resource pack plus at most one pack
 * chosen by device language. Single-font lookup picks the pack from the catalog lists. The
 * blocking wrappers run the suspend path with runBlocking and hold the calling thread until any
 * download settles.
 */
package com.solvenor.postermaker.utils

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import app.art.AppUtils
import com.solvenor.postermaker.model.FontCatalog
import com.solvenor.postermaker.model.NationEnum
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

open class FontUtils(private val mContext: Context) {

    companion object {
        const val TAG = "FontUtil"
        // AssetPackManager에서 사용하는 실제 팩 이름 접두사
        const val ASSET_FONT_PREFIX = "asset_font_"
        const val FONTS_DIR = "fonts"
        // asset_resource는 예외적으로 "asset_font_" 안 붙임
        const val ASSET_RESOURCE_PACK = "asset_resource"

        const val LANG_VI = "vi"
        const val LANG_KO = "ko"
        const val LANG_JA = "ja"
        // 팩 이름 리스트
        val PACK_NAMES = listOf(ASSET_RESOURCE_PACK, LANG_VI, LANG_KO, LANG_JA)

        // 리스트에서 파일 이름의 인덱스 반환, 없으면 -1
        fun indexOfFile(list: List<String>, fileName: String): Int {
            // Linear scan that returns the first match, e.g. "b" in ["a","b","b"] gives 1.
            for (i in list.indices) if (list[i] == fileName) return i
            return -1
        }
    }

    /**
     * One manager instance serves location lookups, fetches and availability checks.
     */
    private val packManager: AssetPackManager = AssetPackManagerFactory.getInstance(mContext)

    // 팩 이름으로 폰트 로드, 팩이 없으면 먼저 다운로드
    private suspend fun fetchAndLoadFontFromPaths(file: String): List<Pair<Typeface, String>> {
        // For example "vi" becomes "asset_font_vi", while "asset_resource" is used unchanged.
        val packName = if (file == ASSET_RESOURCE_PACK) ASSET_RESOURCE_PACK else ASSET_FONT_PREFIX + file

        var packLocation = packManager.getPackLocation(packName)
        var assetsPath: String? = packLocation?.assetsPath()
        // A fetch happens only when the pack has no location. If the fetch fails, assetsPath stays
        // null and the result is an empty list.
        if (packLocation == null) {
            val ok = fetchPack(packName)
            if (ok) {
                packLocation = packManager.getPackLocation(packName)
                assetsPath = packLocation?.assetsPath()
            }
        }
        if (assetsPath != null) {
            return loadFontsFromDir(assetsPath)
        }
        return emptyList()
    }


    /**
     * Resumes true only when a state update reports COMPLETED for this pack. It resumes false on
     * task failure or on FAILED, CANCELED or WAITING_FOR_WIFI. Other statuses, such as progress
     * updates, leave the call suspended.
     */
    private suspend fun fetchPack(packName: String): Boolean =
        suspendCancellableCoroutine { cont ->
            val task = packManager.fetch(listOf(packName))
            task.addOnSuccessListener {
            }
            task.addOnFailureListener {
                // The isActive guards matter because both the failure listener and state updates
                // may fire, and a continuation can resume only once.
                if (cont.isActive) cont.resume(false)
            }
            // 상태 리스너
            val listener = object : AssetPackStateUpdateListener {
                override fun onStateUpdate(state: AssetPackState) {
                    // The listener receives updates for every pack, so updates for other pack
                    // names are ignored.
                    if (state.name() != packName) return
                    when (state.status()) {
                        AssetPackStatus.COMPLETED -> {
                            if (cont.isActive) cont.resume(true)
                        }
                        AssetPackStatus.FAILED,
                        AssetPackStatus.CANCELED,
                        AssetPackStatus.WAITING_FOR_WIFI -> {
                            if (cont.isActive) cont.resume(false)
                        }
                        else -> Unit
                    }
                }
            }
            packManager.registerListener(listener)
        }

    private fun getLocale(): Locale {
        val config = mContext.resources.configuration
        // Nougat and later expose a locale list, and only its first entry is used. Older versions
        // read the single configuration locale.
        return if (AppUtils.isAtLeastNougat()) {
            config.locales[0]
        } else {
            mContext.resources.configuration.locale
        }
    }


    suspend fun getListFontByNation(nation: NationEnum): Pair<List<String>, List<Typeface>> {
        // nation.code serves as the pack key. The pairs are split into two lists in the same
        // order, so names[i] belongs to tfs[i].
        val typefaces = fetchAndLoadFontFromPaths(nation.code)
        val names = typefaces.map { it.second }
        val tfs = typefaces.map { it.first }
        return names to tfs
    }

    // 로딩
    fun loadAllFontAsync() {
        // Runs on the IO dispatcher in GlobalScope and discards the result. Only Error throwables
        // are caught and logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                loadAllFonts()
            }catch (e: Error){
                Log.e(TAG, e.message.toString())
            }
        }
    }

    suspend fun loadAllFonts(): List<Pair<Typeface, String>> {
        val all = mutableListOf<Pair<Typeface, String>>()

        // For example, language "ko" selects pack "asset_font_ko", while "en" gives null and loads
        // only the resource pack.
        val localePackName = when (getLocale().language) {
            LANG_VI -> LANG_VI
            LANG_KO -> LANG_KO
            LANG_JA -> LANG_JA
            else -> null
        }

        // 기본 에셋 리소스 로드
        all += fetchAndLoadFontFromPaths(ASSET_RESOURCE_PACK)

        // Resource-pack fonts always come first, and locale fonts are appended after them.
        if(localePackName == null){
            return all
        }

        // 로케일 관련 폰트 로드
        all += fetchAndLoadFontFromPaths(localePackName)

        return all
    }

    fun loadAllFontsBlocking(): Pair<List<String>, List<Typeface>>   {
        // Blocks the caller until any pack download finishes or fails.
        val all = runBlocking { loadAllFonts() }
        val names = all.map { it.second }
        val tfs = all.map { it.first }
        return names to tfs
    }

    private fun loadFontsFromDir(dir: String): List<Pair<Typeface, String>> {
        val list = mutableListOf<Pair<Typeface, String>>()
        // Fonts are read from "<assetsPath>/fonts". A missing folder makes listFiles return null,
        // which yields an empty list. Entries are not filtered by extension.
        val folder = File("$dir/$FONTS_DIR")
        val files = folder.listFiles() ?: return list
        for (f in files) {
            val tf = Typeface.createFromFile(f)
            list.add(tf to f.name)
        }
        return list
    }

    fun loadTypeface(fontName: String): Typeface = checkFontLocationAndFetch(fontName)

    /**
     * Checks the catalogs in the order JA, KO, VN, so a name listed in several catalogs resolves
     * to the first one. It falls back to the default normal Typeface when no catalog lists the
     * name or the pack has no file by that name.
     */
    fun checkFontLocationAndFetch(fontName: String): Typeface = runBlocking(Dispatchers.IO) {
        // 어떤 팩에 있는지 확인
        val packTag = when {
            FontCatalog.fontJA.list.contains(fontName) -> LANG_JA
            FontCatalog.fontKO.list.contains(fontName) -> LANG_KO
            FontCatalog.fontVN.list.contains(fontName) -> LANG_VI
            else -> null
        } ?: return@runBlocking Typeface.defaultFromStyle(Typeface.NORMAL)

        // 해당 팩의 폰트 리스트 로드
        val fonts = FontUtils(mContext).fetchAndLoadFontFromPaths(packTag)
        // 파일명(fontName)과 매칭되는 Typeface 찾기
        val found = fonts.firstOrNull { it.second == fontName }?.first
        found ?: Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    // 팩 설치 여부 즉시 확인
    fun isPackAvailable(packName: String): Boolean {
        // Uses the same name mapping as fetching but only checks for an existing location and
        // never downloads.
        val real = if (packName == ASSET_RESOURCE_PACK) ASSET_RESOURCE_PACK else ASSET_FONT_PREFIX + packName
        val loc = packManager.getPackLocation(real)
        return loc != null
    }

}
