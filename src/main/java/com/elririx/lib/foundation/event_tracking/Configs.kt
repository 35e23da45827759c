package com.elririx.lib.foundation.event_tracking

import com.elririx.lib.foundation.remote_config.RemoteConfig

/** The "event_tracking" settings. */
class Configs {
    class Model(val enabled: Boolean, val adapters: List<AdapterConfig>?) {
        /** excludedEvents: names this adapter does not log. */
        class AdapterConfig(val name: String, val excludedEvents: List<String>?)
    }

    var enabled = false
        private set
    var adapters: List<Model.AdapterConfig>? = null
        private set

    /** False, and the values kept, when the settings have no "event_tracking". */
    fun reload(): Boolean {
        val model = RemoteConfig.parse("event_tracking", Model::class.java) ?: return false
        enabled = model.enabled
        adapters = model.adapters
        return true
    }
}
