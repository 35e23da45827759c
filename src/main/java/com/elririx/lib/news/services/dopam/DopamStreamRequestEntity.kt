/*
 * Holds the fields of one stream request, for a stream identified by a category and a channel,
 * together with a signed ticket. Callers pass only min_behot_time, content_category and
 * content_channel. Every other field defaults to app metadata, connectivity, device build,
 * location and identifier values read from the foundation objects at construction time. The ticket
 * default hashes a key with several of these fields.
 */
package com.elririx.lib.news.services.dopam

import android.os.Build
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.extension.getSha1
import com.elririx.lib.foundation.services.dopam.DopamServerList
import com.elririx.lib.foundation.utils.MetadataUtils
import com.elririx.lib.foundation.utils.SystemUtils

/**
 * Defaults run in declaration order for each new instance, so ticket sees this instance's
 * timestamp, uuid, count and other fields, including values the caller overrides. Reassigning the
 * var timestamp later leaves ticket unchanged.
 */
data class DopamStreamRequestEntity(
    val min_behot_time: String,

    val content_category: String,

    val content_channel: String,

    val count: Int = 24,

    val appid: String = Foundation.appId,

    val app_channel: String = Channel.value,

    // Connection type name
    val ac: String = SystemUtils.connectivityStatusName(Foundation.context),

    val clientversion: String = MetadataUtils.appVersionName,

    val version_code: Int = MetadataUtils.appVersionCode,

    // Local time in seconds
    val loc_time: String = (System.currentTimeMillis() / 1000).toString(),

    val latitude: String? = Location.value.latitude.toString(),

    val longitude: String? = Location.value.longitude.toString(),

    val city: String? = Location.value.city,

    // IMEI
    val uuid: String? = UniqueIds.imei,

    // Android ID
    val openudid: String? = UniqueIds.androidId,

    val device_type: String = Build.MODEL,

    val os_api: Int = Build.VERSION.SDK_INT,

    val os_version: String = Build.VERSION.RELEASE,

    val source: String = MetadataUtils.majorProvider,

    val apps: String? = null,

    var authorization: String? = DopamServerList.authorization,

    // Request time in seconds
    var timestamp: Long? = System.currentTimeMillis() / 1000,

    // SHA-1 of the ticket key and request fields joined with "|"
    var ticket: String? = (DopamServerList.ticketKey + "|" + timestamp.toString() + "|" + uuid + "|" + appid + "|" + device_type + "|" + clientversion + "|" + content_channel + "|" + app_channel + "|" + count).getSha1()
)
