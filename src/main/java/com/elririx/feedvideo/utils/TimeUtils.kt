/*
 * Turns a Unix timestamp into a relative label such as "just now" or "N days ago" from
 * App.instance string resources. fromNow accepts seconds or milliseconds, takes the absolute
 * distance to the current time, and picks the first bucket whose limit the span falls below,
 * passing the truncated count to the string.
 */
package com.elririx.feedvideo.utils

import com.elririx.feedvideo.App
import com.elririx.feedvideo.R

class TimeUtils {
    companion object {
        private const val ONEMIN = 60L
        private const val ONEHOUR = 3600L
        private const val ONEDAY = 86400L
        private const val ONEWEEK = 604800L
        /**
         * A month here is four weeks of 28 days, so THREEMONTH is 84 days.
         */
        private const val ONEMONTH = 2419200L
        private const val THREEMONTH = 7257600L
        private const val ONEYEAR = 29030400L
        private const val millisecondToSecond = 1000L

        val currentTimestampInSecond: Long
            get() = System.currentTimeMillis() / millisecondToSecond

        @JvmStatic
        fun fromNow(second: Long): String {
            // 13位时间戳按毫秒处理
            val second = if(second.toString().length >= 13) (second / millisecondToSecond) else second
            // abs makes a future timestamp read the same as a past one at the same distance.
            val timeSpanSeconds = Math.abs(currentTimestampInSecond - second)
            return when {
                timeSpanSeconds < ONEMIN -> {
                    App.instance.resources.getString(R.string.just_now)
                }
                timeSpanSeconds < ONEHOUR -> {
                    App.instance.resources.getString(R.string.min_ago, (timeSpanSeconds/ONEMIN).toString())
                }
                timeSpanSeconds < ONEDAY -> {
                    App.instance.resources.getString(R.string.hour_ago, (timeSpanSeconds/ONEHOUR).toString())
                }
                // Counts truncate: a span of 100,000 s, about 27.8 hours, gives 1 day, and 700,000
                // s gives 1 week.
                timeSpanSeconds < ONEWEEK -> {
                    App.instance.resources.getString(R.string.day_ago, (timeSpanSeconds/ONEDAY).toString())
                }
                timeSpanSeconds < ONEMONTH -> {
                    App.instance.resources.getString(R.string.week_ago, (timeSpanSeconds/ONEWEEK).toString())
                }
                timeSpanSeconds < THREEMONTH -> {
                    App.instance.resources.getString(R.string.month_ago, (timeSpanSeconds/ONEMONTH).toString())
                }
                else -> {
                    // Every span of 84 days or more, however long, gets this same label.
                    App.instance.resources.getString(R.string.three_month_ago)
                }
            }
        }
    }
}
