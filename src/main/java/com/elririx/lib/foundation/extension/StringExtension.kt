package com.elririx.lib.foundation.extension

import java.security.MessageDigest

/** Lower-case hex digest of the UTF-8 bytes, algorithm as MessageDigest names it. */
internal fun String.digest(algorithm: String): String =
    MessageDigest.getInstance(algorithm).digest(toByteArray()).joinToString("") { "%02x".format(it) }

fun String.getSha1(): String? = digest("SHA-1")
