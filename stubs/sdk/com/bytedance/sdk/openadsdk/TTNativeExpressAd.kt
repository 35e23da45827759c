// Stand-in for Pangolin's express ad (not served): its view is a plain TextView "广告"; being shown and
// clicked reach the listener, and render() always succeeds.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * A placeholder TextView serves as the ad, passing clicks and window attachment to the listener;
 * render() always reports success at once with the slot's size.
 */
class TTNativeExpressAd internal constructor(context: Context, private val slot: AdSlot) {
    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, reason: String?, code: Int)
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }

    private var listener: ExpressAdInteractionListener? = null

    val expressAdView: View = TextView(context).apply {
        text = "广告"
        gravity = Gravity.CENTER
        minHeight = (80 * resources.displayMetrics.density).toInt()
        setOnClickListener { listener?.onAdClicked(it, TYPE) }
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { listener?.onAdShow(v, TYPE) }
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    fun setExpressInteractionListener(listener: ExpressAdInteractionListener) {
        this.listener = listener
    }

    fun render() {
        listener?.onRenderSuccess(expressAdView, slot.width, slot.height)
    }

    private companion object {
        const val TYPE = 1
    }
}
