/*
 * Turns Chinese characters into plain pinyin with pinyin4j, one character at a time, using one
 * shared output format.
 */
package com.elririx.view.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Output is lowercase with no tone digits, and ü is written as v. For a character with several
 * readings, wordsToPinYin takes the first one in the array.
 */
private val pinYinFormat = HanyuPinyinOutputFormat().apply {
    caseType = HanyuPinyinCaseType.LOWERCASE
    toneType = HanyuPinyinToneType.WITHOUT_TONE
    vCharType = HanyuPinyinVCharType.WITH_V
}

/** Hanzi to tone-less pinyin, other characters kept: "BAIDU-推荐" -> "BAIDU-tuijian". */
fun String.wordsToPinYin(): String =
    map { PinyinHelper.toHanyuPinyinStringArray(it, pinYinFormat)?.firstOrNull() ?: it.toString() }.joinToString("")
