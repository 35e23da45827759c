package com.elririx.lib.news.utils

import io.objectbox.Box
import io.objectbox.BoxStore

object ObjectBoxUtils {
    /** The one store, opened by lib.foundation on first use. */
    val boxStore: BoxStore get() = com.elririx.lib.foundation.utils.ObjectBoxUtils.boxStore

    inline fun <reified T> boxFor(): Box<T> = boxStore.boxFor(T::class.java)
}
