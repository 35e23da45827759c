package com.elririx.view.utils

object EventDurationUtils {

    // 将毫秒时长按秒数区间映射为档位编号
    fun eventDuration(duration: Long): String {
        // Integer division truncates: 9999 ms gives 9 seconds, so bucket "0"; negative durations
        // also fall through to "5".
        val durationSecond : Long = duration / 1000

        return when {
            1 <= durationSecond && 9 >= durationSecond -> "0"             // 1 至 9 秒
            10 <= durationSecond && 29 >= durationSecond -> "1"           // 10 至 29 秒
            30 <= durationSecond && 59 >= durationSecond -> "2"           // 30 至 59 秒
            60 <= durationSecond && 119 >= durationSecond -> "3"          // 60 至 119 秒
            120 <= durationSecond && 239 >= durationSecond -> "4"         // 120 至 239 秒
            else -> "5" // 不足 1 秒或超过 239 秒
        }
    }
}
