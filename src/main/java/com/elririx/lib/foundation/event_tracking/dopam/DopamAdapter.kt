package com.elririx.lib.foundation.event_tracking.dopam

import android.content.Context
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.Configs
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.event_tracking.box.EventEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Stores events for DopamLogDaemon, which sends them to the Dopam log servers. */
class DopamAdapter(config: Configs.Model.AdapterConfig) : Adapter(config) {

    override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {}

    override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {}

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any?>?, sendImmediate: Boolean) {
        if (!canLogEvent(eventName)) return
        // Null values are left out. The send or schedule follows once the row has committed, on the main thread.
        EventEntity.add(ctx, "dopam", eventName, params?.mapNotNull { (k, v) -> v?.let { k to it } }?.toMap()) { _, _ ->
            AndroidSchedulers.mainThread().scheduleDirect { if (sendImmediate) DopamLogDaemon.send() else DopamLogDaemon.schedule() }
        }
    }
}
