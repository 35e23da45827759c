/*
 * Backs a share popup for one URL and title, shown at the bottom of the screen. The popup's layout
 * binds to this object, and each of its three handlers dismisses it before acting. Two handlers
 * share through WechatUrlShareUtils and show a toast when sharing fails; the third copies the URL.
 */
package com.elririx.feedvideo.data.viewmodel

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil

import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.PopShareBinding
import com.elririx.feedvideo.utils.WechatUrlShareUtils
import com.elririx.lib.foundation.event_tracking.EventTracking

import razerdp.basepopup.BasePopupWindow

class ShareViewModel(
    private val activity: Activity,
    private val nowUrl: String,
    private val nowTitle: String
): BaseObservable() {
    private val shareBasePop: BasePopupWindow = object : BasePopupWindow(activity) {
        override fun onCreateContentView(): View {
            val binding: PopShareBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.pop_share, null, false
                )
            // Binding this instance lets the pop_share buttons call shareWX, shareWXFriends and
            // copyUrl.
            binding.shareViewModel = this@ShareViewModel
            return binding.root
        }
    }

    fun showPopWindow() {
        shareBasePop.popupGravity = Gravity.BOTTOM
        shareBasePop.showPopupWindow()
    }

    fun shareWX(view: View) {
        shareBasePop.dismiss()
        val result = WechatUrlShareUtils.shareIfInstall(activity,
            nowUrl, nowTitle, activity.resources.getString(R.string.app_name))
        // A false result shows the not_WX_insatll toast. The result is sent as share_video either
        // way.
        if (!result)
            Toast.makeText(activity,
                R.string.not_WX_insatll, Toast.LENGTH_SHORT).show()
        EventTracking.EventBuilder("share_video")
            .addParam("result", result)
            .send(activity, true)
    }

    fun shareWXFriends(view: View) {
        shareBasePop.dismiss()
        // Differs from shareWX only in the trailing true argument.
        val result = WechatUrlShareUtils.shareIfInstall(activity,
            nowUrl, nowTitle, activity.resources.getString(R.string.app_name), true)
        if (!result)
            Toast.makeText(activity,
                R.string.not_WX_insatll, Toast.LENGTH_SHORT).show()
        EventTracking.EventBuilder("share_video")
            .addParam("result", result)
            .send(activity, true)
    }

    fun copyUrl(view: View) {
        shareBasePop.dismiss()
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label, and its plain-text content is the whole URL.
        val clip = ClipData.newPlainText(null, nowUrl)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, R.string.already_copy, Toast.LENGTH_SHORT).show()
    }
}
