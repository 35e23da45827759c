/*
 * Forwards lifecycle changes and events to UMeng's MobclickAgent. Activity resume and pause map to
 * session onResume and onPause, fragment resume and pause map to page start and end keyed by page
 * name, and other states are ignored. Events pass through canLogEvent, and their parameters are
 * copied without null or overly long values before being sent.
 */
package com.elririx.lib.foundation.event_tracking.umeng

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.Configs
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

class UMengAdapter(config: Configs.Model.AdapterConfig) : Adapter(config) {

    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {
        when (state) {
            EventTracking.State.Resume -> {
                MobclickAgent.onResume(ctx)
            }
            EventTracking.State.Pause -> {
                MobclickAgent.onPause(ctx)
            }
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * Page start and end are matched by the pageName string, so the same name must be passed on
     * resume and on pause.
     */
    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {
        when (state) {
            EventTracking.State.Resume -> {
                MobclickAgent.onPageStart(pageName)
            }
            EventTracking.State.Pause -> {
                MobclickAgent.onPageEnd(pageName)
            }
            else -> {
                //Do nothing
            }
        }
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any?>?, sendImmediate: Boolean) {
        if (canLogEvent(eventName)) {
            MobclickAgent.onEventObject(ctx, eventName, filterOverLengthValue(params))
        }
    }

    private fun filterOverLengthValue(params: Map<String, Any?>?): Map<String, Any> {
        // A fresh map leaves the caller's params untouched, and null params yield an empty map.
        val map = HashMap<String, Any>()
        params?.apply {
            for ((key, value) in entries) {
                // Values whose string form is 256 characters or longer are dropped (255 is kept),
                // and only the key is logged. A null value prints as "null", passes this check,
                // and is then skipped below.
                if (value.toString().length >= 256) {
                    Logger.d("UMENG filter over length value---key:$key")
                    continue
                }
                value?.let { map.put(key, it) }
            }
        }
        return map
    }
}
