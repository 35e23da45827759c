/*
 * Asks for a fixed set of phone, storage, settings and location permissions through RxPermissions
 * and records in MyAppPreferences that the request was made. Both request overloads build an
 * RxPermissions for their activity or fragment and share doRequest, which returns the subscription
 * so the caller can dispose of it.
 */
package com.elririx.feedvideo.utils

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

object PermissionUtils {
    private fun permissionNeedToRequest(ctx : Context): Array<String> {
        return arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Becomes true only after a request stream has completed, because the flag is written in the
     * completion callback of doRequest.
     */
    fun hasBeenRequested(ctx: Context) =
        MyAppPreferences(ctx).getBoolean("app:has_been_request_permission", false)

    fun request(activity: FragmentActivity, onFinished: () -> Unit) : Disposable {
        val rxPermissions = RxPermissions(activity)
        return doRequest(rxPermissions, activity.applicationContext, onFinished)
    }

    fun request(fragment: Fragment, onFinished: () -> Unit) : Disposable {
        val rxPermissions = RxPermissions(fragment)
        // The fragment must be attached; otherwise context is null and the !! throws.
        return doRequest(rxPermissions, fragment.context!!, onFinished)
    }

    /**
     * requestEach emits one result per permission and a denial does not end the stream. The flag
     * is saved and onFinished runs only on completion, so after an error neither happens.
     */
    private fun doRequest(rxPermissions: RxPermissions, ctx : Context, onFinished: () -> Unit) : Disposable {
        // Must be done during an initialization phase like onCreate
        return rxPermissions.requestEach(*permissionNeedToRequest(ctx))
            .subscribe({ permission ->
                Logger.d("${permission.name} granted: ${permission.granted}")
            }, { e ->
                Logger.e(e, "权限请求失败")
            }, {
                // 记录已经请求过权限
                MyAppPreferences(ctx).putBoolean("app:has_been_request_permission", true)
                onFinished()
            })
    }
}
