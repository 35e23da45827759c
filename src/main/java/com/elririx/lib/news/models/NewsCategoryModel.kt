package com.elririx.lib.news.models

/** A bottom tab. Icon: tag names a bundled drawable; a non-empty url is shown instead. */
class NewsCategoryModel(
    val title: String,
    val icon: Icon,
    val badgeValue: String?,
    val isResetBadgeOnExit: Boolean,
    val channels: List<NewsChannelModel>
) {
    class Icon(val tag: String?, val selectedUrl: String, val normalUrl: String)
}
