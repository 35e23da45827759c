/*
 * Base class for one ad item, tied to the Source that produced it; AdHub reads that source for
 * provider, position and posId when tracking. onClick and onImpression post events on the default
 * EventBus, and AdHub turns those into tracking events, so an override that skips the super call
 * stops that reporting.
 */
package com.elririx.lib.ad

import android.content.Context
import android.view.View
import org.greenrobot.eventbus.EventBus

abstract class Advertising(val source: Source) {

    abstract fun text() : String?
    abstract fun title() : String?
    abstract fun brand() : String?
    abstract fun image() : String?
    abstract fun imageList() : List<String>?
    abstract fun view(ctx: Context) : View
    abstract fun style() : String

    open fun onDestroy() {}

    open fun onClick(view: View) {
        EventBus.getDefault().post(ClickEvent(this))
    }

    open fun onImpression(view: View) {
        EventBus.getDefault().post(ImpressionEvent(this))
    }

    companion object {
        const val TYPE_FEED     = "feed"
        const val TYPE_FLOAT    = "float"
        const val TYPE_SPLASH   = "splash"
        const val TYPE_BANNER   = "banner"

        /**
         * This list also sets the type keys of AdHub's source map.
         */
        val TYPES = listOf(TYPE_FEED, TYPE_FLOAT, TYPE_SPLASH, TYPE_BANNER)

        const val STYLE_AD_VIEW = "ad_view"
        const val STYLE_SMALL   = "small"
        const val STYLE_LARGE   = "large"
        const val STYLE_THREE   = "three"
        const val STYLE_DEFAULT = STYLE_THREE
    }

    class ImpressionEvent(val ad: Advertising)
    class ClickEvent(val ad: Advertising)
}
