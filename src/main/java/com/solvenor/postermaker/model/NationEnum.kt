package com.solvenor.postermaker.model

/** Font groups by language; code is the font pack's name (COMMON: the base resource pack). */
enum class NationEnum(val code: String, val displayName: String) {
    /**
     * COMMON's code is a resource pack name, not a language code like the others.
     */
    COMMON("asset_resource", "Common"),
    VI("vi", "Tiếng Việt"),
    KO("ko", "한국어"),
    JA("ja", "日本語"),
}
