/*
 * Uploads queued "dopam" event rows in batches. schedule arms a one-shot timer whose callback, on
 * the main thread, calls send. send reads the oldest rows, resolves a log URL, posts them on the
 * io scheduler and handles the result back on the main thread. The available flag stops a second
 * timer from being armed, sending stops overlapping posts, and errorTimes counts failed posts.
 */
package com.elririx.lib.foundation.event_tracking.dopam

import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.foundation.event_tracking.box.EventEntity_
import com.elririx.lib.foundation.services.dopam.DopamServerList
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object DopamLogDaemon {

    private const val DEFAULT_SCHEDULE_DELAY = 30L
    private const val MAX_LOGS_AT_ONCE = 50L
    private const val LOG_ENDPOINT = "applogs_v2"
    private const val MAX_RETRY_TIMES = 10

    /**
     * False from arming a timer until it fires or errors, so schedule calls in that window return
     * without doing anything.
     */
    private var available = true
    private var errorTimes = 0
    // Set while a post is out, so a send() meanwhile does not post the same rows again.
    private var sending = false

    fun schedule(delay: Long = DEFAULT_SCHEDULE_DELAY) {
        // A delay of 0 or less throws IllegalStateException.
        check(delay > 0) { "Delay must larger then 0" }

        if (!available) {
            return
        }

        // This checks rows of every adapter, while send keeps only "dopam" rows. A box holding
        // only other adapters' rows therefore still arms a timer, and send then logs its warning.
        if (EventEntity.box.isEmpty) {
            Logger.t("lib_foundation")
                .d("No more logs need to be sent")
            return
        }

        Logger.t("lib_foundation")
            .d("Daemon send task scheduled")

        available = false

        Observable.timer(delay, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScheduleOnNext, ScheduleOnError)
    }

    /**
     * available is reset before send runs, so a schedule call made after the timer fires can arm a
     * new timer.
     */
    private object ScheduleOnNext : Consumer<Long> {
        override fun accept(t: Long) {
            available = true
            send()
        }
    }

    private object ScheduleOnError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            available = true
            Logger.t("lib_foundation")
                .e(t, "ScheduleOnError error")
        }
    }

    internal fun send() {
        if (sending) return
        // Offset 0 and limit 50 in ascending timestamp order, so with 120 dopam rows this call
        // takes the 50 oldest. No rows are removed here.
        val logs = EventEntity.box.query().equal(EventEntity_.adapter, "dopam").order(
            EventEntity_.timestamp
        ).build().find(0, MAX_LOGS_AT_ONCE)

        if (logs.isEmpty()) {
            Logger.t("lib_foundation")
                .w("No log need to send?")
            return
        }

        // The total counts rows of all adapters, for example "50/120".
        Logger.t("lib_foundation")
            .d("Number (${logs.size}/${EventEntity.box.count()}) of logs need to send")

        // Set only after a non-empty batch is found, and cleared by doFinally on success, error or
        // disposal.
        sending = true
        DopamServerList.getUrlForLogAsObservable()
            .map { "$it/$LOG_ENDPOINT" }
            .flatMap(SendLogsFunction(logs))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { sending = false }
            .subscribe(SendResultConsumer(logs), {
                // Each failed post adds one, and the server list is told about the failure.
                errorTimes += 1
                Logger.t("lib_foundation")
                    .e(it, "Can not send logs: Error times: ($errorTimes)")
                DopamServerList.reportErrorForLog()
            }, SendCompleteAction)
    }
}
