package com.elririx.lib.foundation.remote_config

import android.content.Context
import com.elririx.lib.foundation.utils.JsonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus

/** The app's settings, by key, from the asset remote_config.json. */
object RemoteConfig {
    private const val ASSET = "remote_config.json"

    private var values = JsonObject()

    class ReloadEvent

    fun init(context: Context) = load(context.assets.open(ASSET).bufferedReader().use { it.readText() })

    /** Replaces every value, then tells the readers on EventBus. */
    fun load(json: String) {
        values = JsonParser.parseString(json).asJsonObject
        EventBus.getDefault().post(ReloadEvent())
    }

    /** Null when the key is absent. */
    fun <T> parse(key: String, clazz: Class<T>): T? = values.get(key)?.let { JsonUtils.gson.fromJson(it, clazz) }
}
