/*
 * Shortens counts for display, using Chinese units when the default locale's language starts with
 * "zh" and K, M, G or T suffixes otherwise. Negative values are formatted by their magnitude and
 * given a leading minus.
 */
package com.elririx.feedvideo.utils

import java.text.DecimalFormat
import java.util.Locale

class NumberUtils {
    companion object {
        /**
         * Whole units are truncated: 2,500 gives "2千次" and 15,800 gives "1万"; from 100,000,000 one
         * decimal is kept, so 150,000,000 gives "1.5亿".
         */
        private fun abbreviateForChina(value:Long):String {
            return if (value < 0) {
                "-" + abbreviateForChina(-value)
            } else if (value < 1000) {
                value.toString()
            } else if (value < 10000) {
                (value / 1000).toInt().toString() + "千次"
            } else if (value < 100000000) {
                (value / 10000).toInt().toString() + "万"
            } else {
                String.format("%.1f亿", value / 100000000f)
            }
        }

        private fun abbreviateForUs(value:Long):String {
            // "#.##" keeps at most two decimals and drops trailing zeros: 1,500 gives "1.5K" and
            // 1,234,567 gives "1.23M".
            val formatter = DecimalFormat("#.##")
            return when {
                value < 0 -> "-" + abbreviateForUs(-value)
                value < 1000 -> value.toString()
                1000 <= value && 999999 >= value -> "${formatter.format(value / 1000.toDouble())}K"
                1000000 <= value && 999999999 >= value -> "${formatter.format(value / 1000000.toDouble())}M"
                1000000000 <= value && 999999999999 >= value -> "${formatter.format(value / 1000000000.toDouble())}G"
                else -> "${formatter.format(value / 1000000000000.toDouble())}T"
            }
        }

        @JvmStatic
        fun abbreviate(value:Long):String {
            val lang: Locale = Locale.getDefault()
            return if (lang.language.startsWith("zh", true))
                abbreviateForChina(value)
            else
                abbreviateForUs(value)
        }
    }
}
