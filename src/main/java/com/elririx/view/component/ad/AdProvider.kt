package com.elririx.view.component.ad

import android.content.Context
import com.elririx.lib.ad.AdHub
import com.elririx.lib.ad.Advertising
import com.elririx.view.component.dopamList.DopamItemModel
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter.DopamItemType

object AdProvider {
    /** The next feed ad for the news list as a list item, or null when no source has one. */
    fun getDopamItem(ctx: Context): DopamItemModel? =
        AdHub.consume(ctx, Advertising.TYPE_FEED, AdHub.POS_NEWS_LIST)?.let {
            val type = when (it.style()) {
                Advertising.STYLE_AD_VIEW -> DopamItemType.AD_CONTAINER_VIEW
                Advertising.STYLE_SMALL -> DopamItemType.AD_IMAGE_IMAGE_ONE
                Advertising.STYLE_LARGE -> DopamItemType.AD_IMAGE_LARGE_IMAGE
                else -> DopamItemType.AD_IMAGE_IMAGE_THREE
            }
            DopamItemModel(type, 0, advertising = it)
        }
}
