/*
 * Holds one shared Gson instance, which RemoteConfig also uses through the internal field.
 */
package com.elririx.lib.foundation.utils

import com.google.gson.Gson

object JsonUtils {
    internal val gson = Gson()

    fun serialize(obj: Any?): String = gson.toJson(obj)

    /**
     * Throws on malformed JSON; NewsContentModel.fromJson catches JsonParseException.
     */
    fun <T> parse(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
