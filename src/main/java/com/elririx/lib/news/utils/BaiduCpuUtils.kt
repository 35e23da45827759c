package com.elririx.lib.news.utils

object BaiduCpuUtils {
    /** Baidu's content union page of one channel (keyword) for the site id scid. */
    fun makeBaiduCpuUrl(keyword: String, scid: String?): String = "https://cpu.baidu.com/$keyword/$scid"
}
