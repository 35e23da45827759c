/*
 * Request body for getDns: each field defaults to current app, device, location and ID values, and
 * Gson writes the property names as JSON keys.
 */
package com.elririx.lib.foundation.services.dopam

import android.os.Build
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.utils.MetadataUtils

/**
 * Defaults are evaluated at construction, so each new instance captures fresh values rather than
 * ones from an earlier request.
 */
data class GetDnsRequestEntity(
        var app_channel: String = Channel.value,
        var appid: String = Foundation.appId,
        var city: String? = Location.value.city,
        var clientversion: String = MetadataUtils.appVersionName,
        var device_type: String = Build.MODEL,
        var latitude: String? = "${Location.value.latitude}",
        var longitude: String? = "${Location.value.longitude}",
        var loc_time: String = "${System.currentTimeMillis() / 1000}",
        var openudid: String? = UniqueIds.androidId,
        var os_api: Int = Build.VERSION.SDK_INT,
        var os_version: String = Build.VERSION.RELEASE,
        var source: String = MetadataUtils.majorProvider,
        var uuid: String? = UniqueIds.imei,
        var dns_version: String? = "1"
)
