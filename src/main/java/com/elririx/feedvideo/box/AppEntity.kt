package com.elririx.feedvideo.box

import com.elririx.lib.foundation.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * App launches: one row whose startTime counts the launches so far.
 */
@Entity
data class AppEntity(@Id var id: Long = 0, var startTime: Int = 0) {
    companion object {
        private val box by lazy { ObjectBoxUtils.boxStore.boxFor(AppEntity::class.java) }

        /** The stored row, or startTime 0 before the first launch is recorded. */
        val lastEntity: AppEntity get() = box.query().build().findFirst() ?: AppEntity()

        /** Records one launch. */
        fun add() {
            try {
                ObjectBoxUtils.boxStore.runInTxAsync({ box.put(lastEntity.apply { startTime++ }) }, null)
            } catch (e: Throwable) {
                Logger.t("feedvideo").w("Can not put into database")
            }
        }
    }
}
