package com.elririx.lib.foundation.utils

import com.elririx.lib.MyObjectBox
import com.elririx.lib.foundation.Foundation
import io.objectbox.BoxStore

object ObjectBoxUtils {
    /** Opened on first use, so nothing that never stores data loads ObjectBox. */
    val boxStore: BoxStore by lazy { MyObjectBox.builder().androidContext(Foundation.context).build() }
}
