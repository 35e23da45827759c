/*
 * An Rx Function for flatMap chains. Given a log server url, it builds the applogs body from the
 * events it was created with and returns DopamService's send call.
 */
package com.elririx.lib.foundation.event_tracking.dopam

import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.foundation.services.dopam.LogListRequestEntity
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody

/** Posts the logs to the log url it is given. */
class SendLogsFunction(private val logs: List<EventEntity>) : Function<String, ObservableSource<ResponseBody>> {
    /**
     * The same logs are sent to whichever url arrives, with one request per url passed in.
     */
    override fun apply(url: String): ObservableSource<ResponseBody> =
        DopamService.create().sendLogs(url, LogListRequestEntity(logs))
}
