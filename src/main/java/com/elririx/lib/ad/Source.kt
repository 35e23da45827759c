package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.models.SourceModel

/** One ad position of a provider: loads ads ahead and hands them out one by one. */
abstract class Source(protected val ctx: Context, val provider: Provider, val model: SourceModel) {
    abstract fun load()
    abstract fun consume(): Advertising?
    abstract fun clear()

    class ErrorEvent(val source: Source, val message: String)
    class LoadEvent(val source: Source, val count: Int)
}
