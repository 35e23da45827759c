/*
 * Reads two device identifiers through Foundation.context, so Foundation.init must have run first.
 * Each read asks the system again; nothing is cached.
 */
package com.elririx.lib.foundation

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

object UniqueIds {
    val androidId: String?
        get() = Settings.Secure.getString(Foundation.context.contentResolver, Settings.Secure.ANDROID_ID)

    /** Null without READ_PHONE_STATE, or where the system no longer hands it out. */
    val imei: String?
        @SuppressLint("MissingPermission", "HardwareIds")
        get() = try {
            @Suppress("DEPRECATION")
            (Foundation.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
        } catch (e: SecurityException) {
            // Only a SecurityException becomes null here; any other exception still propagates.
            null
        }
}
