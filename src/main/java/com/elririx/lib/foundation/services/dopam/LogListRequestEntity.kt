package com.elririx.lib.foundation.services.dopam

import android.os.Build
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.foundation.utils.MetadataUtils

/** Body of applogs_v2: who sends, then each event with its JSON params and time (ms). */
class LogListRequestEntity(events: List<EventEntity>) {
    val appid = Foundation.appId
    val app_channel = Channel.value
    val clientversion = MetadataUtils.appVersionName
    val openudid = UniqueIds.androidId
    val device_type: String = Build.MODEL
    val logs = events.map { Log(it.name, it.data, it.timestamp) }

    class Log(val name: String?, val data: String?, val timestamp: Long)
}
