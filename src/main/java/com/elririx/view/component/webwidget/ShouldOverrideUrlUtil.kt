/*
 * Decides URL overrides for web pages: web schemes load normally, while any other scheme raises a
 * dialog whose view model holds the activity, the dialog and the URL. Cancel only dismisses; open
 * dismisses and then asks the system to view the URL.
 */
package com.elririx.view.component.webwidget

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.elririx.view.R
import com.elririx.view.databinding.DialogAskOpenThirdAppBinding
import com.orhanobut.logger.Logger

object ShouldOverrideUrlUtil {

    /**
     * http(s) stays in the WebView (false). Any other scheme is taken (true): the user is asked
     * first, and only "open" hands the URL to another app.
     */
    fun handleThirdApp(activity: Activity, url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        // The comparison is exact, so a scheme in capitals, or a URL with no scheme at all, goes
        // to the dialog.
        if (scheme == "http" || scheme == "https") return false
        val binding = DataBindingUtil.inflate<DialogAskOpenThirdAppBinding>(
            LayoutInflater.from(activity), R.layout.dialog_ask_open_third_app, null, false
        )
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.setAskOpenThirdAppViewModel(AskOpenThirdAppViewModel(activity, dialog, url))
        dialog.show()
        // True is returned before the user answers, so the page does not navigate whatever is
        // chosen.
        return true
    }

    class AskOpenThirdAppViewModel(private val activity: Activity, private val dialog: Dialog, private val url: String) {
        fun onClickCancel(view: View) = dialog.dismiss()

        fun onClickOpen(view: View) {
            dialog.dismiss()
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Logger.t("ShouldOverrideUrlUtil").e(e, "没有可打开 $url 的应用")
            }
        }
    }
}
