/*
 * Resolves the app's distribution channel from the build config, allowing a stored preference to
 * override it. The dev, debug and release flags are then derived from that channel.
 */
package com.elririx.lib.foundation

object Channel {

    private const val OVERWRITE_PREFIX = "*"
    private const val PREFS_KEY = "lib.foundation.channel"
    private const val CHANNEL_DEV = "dev"

    private val packageValue by lazy {
        BuildConfig.CHANNEL
    }

    val value by lazy {
        // Only a stored value starting with "*" wins, minus the asterisk, so "*beta" gives "beta".
        // Any other stored value falls back to the build channel, and the result is fixed for the
        // process.
        Foundation.sp.getString(PREFS_KEY, packageValue)!!.let {
            if (it.startsWith(OVERWRITE_PREFIX)) {
                it.substring(1)
            } else {
                packageValue
            }
        }
    }

    val isDeveloping: Boolean
        get() = value == CHANNEL_DEV || packageValue == CHANNEL_DEV

    val isDebugging: Boolean
        get() = value == "no_channel"

    val isRelease: Boolean
        get() = isDebugging.not() && isDeveloping.not()
}
