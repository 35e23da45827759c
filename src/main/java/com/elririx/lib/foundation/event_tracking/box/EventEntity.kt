/*
 * Stores tracking events as ObjectBox rows, each tagged with an adapter and an event name and
 * holding its parameters as one serialized string plus a creation time. The companion's add writes
 * one row in a background transaction, and the shared box is what DopamLogDaemon later queries by
 * adapter and timestamp.
 */
package com.elririx.lib.foundation.event_tracking.box

import android.content.Context
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger
import io.objectbox.Box
import io.objectbox.TxCallback
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class EventEntity(
    @Id var id: Long = 0,
    var adapter: String? = null,
    var name: String? = null,
    var data: String? = null,
    var timestamp: Long = System.currentTimeMillis()
) {

    companion object {
        /**
         * Resolved on first access, after which every caller shares the same Box.
         */
        val box: Box<EventEntity> by lazy { ObjectBoxUtils.boxStore.boxFor(EventEntity::class.java) }

        fun add(ctx: Context, adapter: String, name: String, params: Map<String, Any>?, callback: TxCallback<Void>? = null) {
            // The write runs in an async transaction so the caller's thread never waits on the
            // database; the callback runs once it has committed (or failed).
            ObjectBoxUtils.boxStore.runInTxAsync({
                // A serialization failure is only logged, so the row is still stored with null
                // data and the event itself is not lost.
                val data = try {
                    JsonUtils.serialize(params)
                } catch (e: Throwable) {
                    Logger.e(e, "Can not serialize event data")
                    null
                }

                // Id 0 lets ObjectBox assign a new id on put, and the default timestamp is taken
                // when the transaction runs rather than when add was called.
                val eventEntity = EventEntity(adapter = adapter, name = name, data = data)
                box.put(eventEntity)
            }, callback)
        }
    }
}
