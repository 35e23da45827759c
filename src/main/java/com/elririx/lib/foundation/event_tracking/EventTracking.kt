/*
 * Sends analytics events and page state changes to every adapter built from the remote config. On
 * first use it builds the adapters and registers with EventBus, so each ReloadEvent rebuilds them
 * on the main thread. Outside the main process no adapters are ever built, so every call does
 * nothing.
 */
package com.elririx.lib.foundation.event_tracking

import android.content.Context
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.event_tracking.dopam.DopamAdapter
import com.elririx.lib.foundation.event_tracking.umeng.UMengAdapter
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object EventTracking {

    enum class State {
        Resume, Pause
    }

    private val configs: Configs = Configs()

    /**
     * Keyed by the config entry's name, so a later entry with the same name replaces an earlier
     * one.
     */
    private val adapters: MutableMap<String, Adapter> = mutableMapOf()

    class EventBuilder(private val eventName: String) {

        private val params: MutableMap<String, Any?> = mutableMapOf()

        // With ignoreIfNull true and a null value, return this exits without storing, and any
        // earlier value under that name is kept.
        fun addParam(name: String, value: Any?, ignoreIfNull: Boolean = false): EventBuilder {
            params[name] = if (ignoreIfNull) {
                value ?: return this
            } else {
                value
            }
            return this
        }

        // The adapter set is read at send time, so after a reload events go to the new adapters.
        fun send(ctx: Context, immediately: Boolean = false) {
            adapters.values.forEach {
                it.onEvent(ctx, eventName, params, immediately)
            }
        }

    }

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: RemoteConfig.ReloadEvent) {
        reload()
    }

    private fun reload() {
        if (!Foundation.isOnMainProcess()) {
            Logger.t("lib_foundation").w("Event tracking only supported in the main process")
            return
        }
        // Cleared before the config checks, so a failed reload or a disabled config leaves
        // tracking off.
        adapters.clear()
        if (!configs.reload()) {
            return
        }
        if (!configs.enabled) {
            return
        }
        configs.adapters?.forEach {
            when (it.name) {
                "umeng" -> {
                    adapters[it.name] = UMengAdapter(it)
                }
                "dopam" -> {
                    adapters[it.name] = DopamAdapter(it)
                }
                else -> {
                    // Unknown names are only logged, and no adapter is added for them.
                    Logger.t("lib_foundation").w("Unknown adapter name "
                            + it.name)
                }
            }
        }
    }

    fun onActivityStateChanged(ctx: Context, state: State) {
        adapters.values.forEach {
            it.onActivityStateChanged(ctx, state)
        }
    }

    fun onFragmentStateChanged(ctx: Context, pageName: String, state: State) {
        adapters.values.forEach {
            it.onFragmentStateChanged(ctx, pageName, state)
        }
    }

}
