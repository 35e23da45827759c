package com.elririx.lib.news.models

/** A top tab. WEB and BAIDU_CPU channels show metadata["url"]. */
class NewsChannelModel(
    val title: String,
    val type: Type,
    val keyword: String?,
    val scid: String?,
    val metadata: Map<String, Any>?,
    val isFirstInChooseFragment: Boolean?
) {
    enum class Type { DOPAM, BAIDU_CPU, WEB }
}
