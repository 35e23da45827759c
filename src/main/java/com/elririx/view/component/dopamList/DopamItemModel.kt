/*
 * One list row, built either from a news item or from an ad. Each getter reads the news item first
 * and falls back to the ad. The companion maps a fetched batch of news items to rows and picks
 * each row's layout from the item's metadata and picture count.
 */
package com.elririx.view.component.dopamList

import androidx.databinding.ObservableBoolean
import com.elririx.lib.ad.Advertising
import com.elririx.lib.news.models.NewsContentModel
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter.DopamItemType

/**
 * One list row: a news item (newsContentModel) or an ad (advertising). Bound as layout variable "model".
 */
class DopamItemModel(
    val type: DopamItemType, val fetchCount: Int,
    val newsContentModel: NewsContentModel? = null, val advertising: Advertising? = null
) {
    /**
     * Observable, so a bound row can redraw when it is marked as clicked.
     */
    val isClicked = ObservableBoolean(false)
    val newsId get() = newsContentModel?.newsId
    val title get() = newsContentModel?.title ?: advertising?.title()
    val detailUrl get() = newsContentModel?.url
    val source get() = newsContentModel?.source ?: advertising?.brand()
    /** publish time, epoch seconds */
    val time get() = newsContentModel?.publishTime
    /**
     * Accepts any JSON number; Gson gives a Double, which toLong truncates (1234.0 becomes 1234).
     * A non-number gives null.
     */
    val read_count get() = (newsContentModel?.metadata?.get("read_count") as? Number)?.toLong()
    /**
     * An ad with three pictures gives its picture list, one with only an image gives a single
     * entry, and one with neither gives an empty list.
     */
    val images: List<String>
        get() = newsContentModel?.images ?: advertising?.imageList() ?: listOfNotNull(advertising?.image())
    /**
     * Null when images is empty.
     */
    val imageUrl get() = images.firstOrNull()

    companion object {
        // Every row from one batch gets that batch's fetchCount.
        fun newsContentModel2DopamVideoModel(list: List<NewsContentModel>, fetchCount: Int) = list.map {
            val n = it.images?.size ?: 0
            DopamItemModel(
                when {
                    // A video_length key makes the row VIDEO whatever its pictures, even when the
                    // key's value is null. Otherwise 3 or more pictures give IMAGE_THREE, 1 or 2
                    // give IMAGE_ONE, and none or null give TEXT.
                    it.metadata?.containsKey("video_length") == true -> DopamItemType.VIDEO
                    n >= 3 -> DopamItemType.IMAGE_THREE
                    n > 0 -> DopamItemType.IMAGE_ONE
                    else -> DopamItemType.TEXT
                }, fetchCount, it
            )
        }
    }
}
