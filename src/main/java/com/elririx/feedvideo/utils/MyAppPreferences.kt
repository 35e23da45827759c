/*
 * Wraps the private "app_preferences" SharedPreferences with boolean flags and a stored set of tab
 * names. Every write uses apply, so it is committed to disk in the background.
 */
package com.elririx.feedvideo.utils

import android.content.Context

class MyAppPreferences(ctx: Context) {
    private val sp = ctx.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun contains(key: String) = sp.contains(key)

    /**
     * Same as putBoolean.
     */
    fun put(key: String, value: Boolean) = putBoolean(key, value)

    fun getBoolean(key: String, default: Boolean) = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    /** Tab names whose badge has been seen. */
    fun addActivatedSmartTabName(name: String) =
        sp.edit().putStringSet(ACTIVATED_TABS, activatedSmartTabNames() + name).apply()

    fun hasActivatedSmartTabName(name: String) = name in activatedSmartTabNames()

    /**
     * A missing key reads as an empty set. Adding a name builds a new set with plus, so the set
     * returned by SharedPreferences is never changed in place.
     */
    private fun activatedSmartTabNames() = sp.getStringSet(ACTIVATED_TABS, null) ?: emptySet()

    companion object {
        private const val ACTIVATED_TABS = "activated_smart_tab_names"
    }
}
