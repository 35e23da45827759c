package com.elririx.lib.foundation.event_tracking.dopam

import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody

/** The server took the logs: removes them, then schedules the rest. */
class SendResultConsumer(private val logs: List<EventEntity>) : Consumer<ResponseBody> {
    override fun accept(t: ResponseBody) {
        t.close()
        EventEntity.box.remove(logs)
        Logger.t("lib_foundation").d("已发送 ${logs.size} 条日志")
        DopamLogDaemon.schedule()
    }
}
