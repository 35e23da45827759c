package com.elririx.lib.foundation

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Process

object Foundation {
    lateinit var context: Context
    lateinit var appId: String

    /** The BoxStore is not opened here: utils.ObjectBoxUtils opens it on first use. */
    fun init(context: Context, appId: String) {
        this.context = context.applicationContext
        this.appId = appId
    }

    /** True when a running process has our pid and is named like the package. */
    fun isOnMainProcess(): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.any { it.pid == Process.myPid() && it.processName == context.packageName } == true

    val sp: SharedPreferences by lazy { context.getSharedPreferences("lib.foundation", Context.MODE_PRIVATE) }

    val preferences by lazy { Preferences(sp) }

    class Preferences(private val sp: SharedPreferences) {
        fun put(key: String, value: String) = sp.edit().putString(key, value).apply()
        fun getString(key: String, default: String?): String? = sp.getString(key, default)
    }

    class Settings {
        class LocationOption(val ipLocationAk: String?, val ipLocationSk: String?)
    }
}
