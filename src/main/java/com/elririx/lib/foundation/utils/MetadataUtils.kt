package com.elririx.lib.foundation.utils

import android.content.pm.PackageManager
import com.elririx.lib.foundation.Foundation

/** The app's package data and its manifest <meta-data>. */
object MetadataUtils {
    private val packageInfo by lazy { Foundation.context.let { it.packageManager.getPackageInfo(it.packageName, 0) } }

    val appVersionName: String get() = packageInfo.versionName ?: ""

    @Suppress("DEPRECATION")
    val appVersionCode: Int get() = packageInfo.versionCode

    /** The news provider the app is built on, from <meta-data android:name="MAJOR_PROVIDER">. */
    val majorProvider: String by lazy {
        Foundation.context.let {
            it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.getString("MAJOR_PROVIDER")
        } ?: ""
    }
}
