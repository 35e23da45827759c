/*
 * Parses the app_settings entry of RemoteConfig into a Model again on each read of model, and
 * offers typed readers over its free-form metadata map.
 */
package com.elririx.view.umeng

import com.elririx.lib.foundation.remote_config.RemoteConfig

/** App settings from RemoteConfig "app_settings": {"metadata": {...}}. */
object AppSettingsProvider {
    val model: Model? get() = RemoteConfig.parse("app_settings", Model::class.java)

    class Model(val metadata: Metadata?)

    class Metadata : HashMap<String, Any?>() {
        fun getString(key: String): String? = get(key)?.toString()

        // A Number is truncated (3.7 gives 3) and text is parsed ("12" gives 12, "abc" gives
        // null). A missing key gives null.
        fun getInt(key: String): Int? = get(key).let { if (it is Number) it.toInt() else it?.toString()?.toIntOrNull() }

        fun isTrue(key: String): Boolean? = get(key)?.toString()?.toBoolean()
    }
}
