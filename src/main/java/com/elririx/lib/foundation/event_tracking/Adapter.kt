/*
 * The base class of the event tracking back ends. Each one receives activity and fragment state
 * changes and named events, and uses canLogEvent to honour the excluded names in its config.
 */
package com.elririx.lib.foundation.event_tracking

import android.content.Context

abstract class Adapter(private val config: Configs.Model.AdapterConfig) {
    abstract fun onActivityStateChanged(ctx: Context, state: EventTracking.State)
    abstract fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State)
    abstract fun onEvent(ctx: Context, eventName: String, params: Map<String, Any?>?, sendImmediate: Boolean)

    /**
     * True when there is no exclusion list, or when the name is not on it.
     */
    protected fun canLogEvent(eventName: String) = config.excludedEvents?.contains(eventName) != true
}
