/*
 * Pairs a language tag with the font file names listed for it.
 */
package com.solvenor.postermaker.model

class LocaleFonts(val tag: String, val list: List<String>)
