package com.elririx.lib.foundation.event_tracking.dopam

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.Configs
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.event_tracking.box.EventEntity

/** Stores events for DopamLogDaemon, which sends them to the Dopam log servers. */
class DopamAdapter(config: Configs.Model.AdapterConfig) : Adapter(config) {

    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {}

    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {}

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any?>?, sendImmediate: Boolean) {
        if (!canLogEvent(eventName)) return
        // Null values are left out.
        EventEntity.add(ctx, "dopam", eventName, params?.mapNotNull { (k, v) -> v?.let { k to it } }?.toMap())
        if (sendImmediate) DopamLogDaemon.send() else DopamLogDaemon.schedule()
    }
}
