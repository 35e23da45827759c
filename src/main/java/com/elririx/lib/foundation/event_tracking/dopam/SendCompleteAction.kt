/*
 * An Rx Action that only writes a debug line under the lib_foundation tag when a log send
 * completes.
 */
package com.elririx.lib.foundation.event_tracking.dopam

import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.functions.Action

object SendCompleteAction : Action {
    override fun run() {
        Logger.t("lib_foundation").d("Send logs complete")
    }
}
