/*
 * Runs the launch gate in front of MainActivity. Each resume shows the privacy policy dialog until
 * acceptance has been stored, and once it is stored skips straight to the permission check.
 * Declining the first dialog opens a reminder dialog. Exiting that reminder closes the screen,
 * while accepting either dialog stores the flag and continues. Permissions are requested only when
 * PermissionUtils reports they were not requested before, and MainActivity then starts and this
 * activity finishes. The dialog field holds the dialog on screen, so each path dismisses it before
 * showing another. Links in the policy text are rewritten so GO_BACK_DIALOG reopens the first
 * dialog and any other URL opens a web detail page through RouteUtils.
 */
package com.elririx.feedvideo.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.DialogSplashBinding
import com.elririx.feedvideo.databinding.DialogSplashPolicyReminderBinding
import com.elririx.feedvideo.utils.MyAppPreferences
import com.elririx.feedvideo.utils.PermissionUtils
import com.elririx.view.utils.RouteUtils
import com.elririx.view.utils.SystemUtils
import com.orhanobut.logger.Logger

/**
 * 打开App时显示的启动界面
 */

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Finishes after starting MainActivity so the splash is not left on the back stack; the finish
     * override below also drops the exit animation.
     */
    private fun enterMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Holds the dialog most recently built by showDialog, which replaces it without dismissing the
     * old one, so every caller dismisses first.
     */
    private var dialog: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a launcher tap reaches an app whose task already has activities below this one,
        // closing here returns the user to that task instead of stacking a second splash; the
        // return skips layout and inset setup.
        if (!isTaskRoot) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                finish()
                return
            }
        }
        setContentView(R.layout.activity_splash)
        hideInsets()
    }

    /**
     * Any new intent delivered to this instance goes straight to MainActivity, bypassing the
     * privacy and permission steps.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        enterMainActivity()
    }

    /**
     * Runs again whenever the screen returns to the front, for example after a linked web page is
     * closed, so the dialog is rebuilt each time.
     */
    override fun onResume() {
        super.onResume()
        showPrivacyPolicyDialogIfNeeded()
    }

    private fun showPrivacyPolicyDialogIfNeeded() {
        val pref = MyAppPreferences(this)
        dialog?.dismiss()
        // Only the key's presence is checked, not its stored value; both accept buttons write true
        // under it.
        if (pref.contains("privacy_policy_accepted")) {
            checkPermissions()
        } else {
            Logger.d("需要显示隐私条款")
            val dialogSplashBinding: DialogSplashBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.dialog_splash, null, false)
            dialogSplashBinding.tvContent.setLinkTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.linkColor,
                    theme
                )
            )
            // getText keeps the resource's styled spans, which setTextViewHtml turns into click
            // handlers.
            dialogSplashBinding.tvContent.setTextViewHtml(getText(R.string.privacy_policy_content))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) dialogSplashBinding.tvContent.justificationMode =
                JUSTIFICATION_MODE_INTER_WORD
            // Declining does not exit here; it swaps to the reminder dialog.
            dialogSplashBinding.tvExit.setOnClickListener {
                dialog?.dismiss()
                againShowPrivacyPolicyDialog()
            }
            dialogSplashBinding.tvSure.setOnClickListener {
                dialog?.dismiss()
                /**
                 * 记录用户阅读之后的接受操作
                 */
                MyAppPreferences(this).put("privacy_policy_accepted", true)
                checkPermissions()
                Logger.d("用户接受隐私条款")
            }
            showDialog(dialogSplashBinding.root)
        }
    }

    /**
     * 指导用户认真阅读个人信息保护指引
     */
    private fun againShowPrivacyPolicyDialog() {
        Logger.d("显示个人信息保护指引")
        val dialogSplashReminderBinding: DialogSplashPolicyReminderBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_splash_policy_reminder,
                null,
                false
            )
        dialogSplashReminderBinding.tvContent.setLinkTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.colorPrimary,
                theme
            )
        )
        dialogSplashReminderBinding.tvTitle.setText(R.string.privacy_policy_reminder)
        val messageText = getText(R.string.personal_information_protection_guidelines)
        dialogSplashReminderBinding.tvContent.setTextViewHtml(messageText)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) dialogSplashReminderBinding.tvContent.justificationMode =
            JUSTIFICATION_MODE_INTER_WORD
        // Exiting from the reminder stores nothing, so the next launch starts with the first
        // dialog again.
        dialogSplashReminderBinding.tvExit.setOnClickListener { dialog?.dismiss(); finish() }
        dialogSplashReminderBinding.tvSure.setOnClickListener {
            dialog?.dismiss()
            MyAppPreferences(this).put("privacy_policy_accepted", true)
            checkPermissions()
        }
        showDialog(dialogSplashReminderBinding.root)
    }

    /**
     * The dialog cannot be closed by Back or an outside touch, so only its own buttons dismiss it;
     * its width is set to 300 dp on the window after show().
     */
    private fun showDialog(view: View) {
        dialog =
            AlertDialog.Builder(ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog))
                .setCancelable(false).create()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setView(view, 0, 0, 0, 0)
        dialog?.show()
        val params = dialog?.window?.attributes
        params?.width = SystemUtils.dp2px(300, this)
        dialog?.window?.attributes = params
    }

    /**
     * Puts a ClickableSpan over the same range and flags as the URLSpan, then removes the URLSpan
     * so only the custom handler responds to a tap.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                Logger.d("Clicked " + span.url)
                // A GO_BACK_DIALOG link, such as one in the reminder text, returns to the first
                // dialog, whose method dismisses the current one; every other URL is routed to
                // WebDetailActivity.
                if (span.url == GO_BACK_DIALOG) showPrivacyPolicyDialogIfNeeded() else RouteUtils.forwardToDetail(
                    this@SplashScreenActivity,
                    span.url,
                    "",
                    false,
                    false,
                    "",
                    100,
                    -1,
                    "WebDetailActivity"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link colour still comes from setLinkTextColor through super; only the
                // underline is removed.
                ds.isUnderlineText = false
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * 该方法为文本中的所有URLSpan添加ClickableSpan
     */
    private fun TextView.setTextViewHtml(text: CharSequence) {
        // Copies the text into a mutable builder; getSpans returns an array collected beforehand,
        // so removing spans inside the loop does not disturb the iteration.
        val sequence = SpannableStringBuilder(text)
        val urls = sequence.getSpans(0, text.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(sequence, span)
        }
        setText(sequence)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun checkPermissions() {
        if (PermissionUtils.hasBeenRequested(this)) {
            checkParams()
        } else {
            PermissionUtils.request(this) {
                checkParams()
            }
        }
    }

    private fun checkParams() {
        // Logs the launch extras' keys, or "null" when the intent has no extras.
        Logger.d("Intent: ${intent.extras?.keySet()?.joinToString()}")
        enterMainActivity()
    }

    /**
     * 去掉顶部的系统窗口内边距，并将状态栏设为透明
     */
    private fun hideInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                // Keeps the left, right and bottom insets but zeroes the top, so the content
                // extends under the now transparent status bar.
                decorView.setOnApplyWindowInsetsListener { v, insets ->
                    val defaultInsets = v.onApplyWindowInsets(insets)
                    defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.systemWindowInsetLeft,
                        0,
                        defaultInsets.systemWindowInsetRight,
                        defaultInsets.systemWindowInsetBottom
                    )
                }
                // Requests an insets pass at once so the listener applies before the first layout.
                ViewCompat.requestApplyInsets(decorView)
                statusBarColor = ContextCompat.getColor(this@SplashScreenActivity, android.R.color.transparent)
            }
        }
    }

    /**
     * 返回键和Home键失效
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes these keys, so Back cannot leave the screen while a dialog is
        // pending.
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Every finish from this screen, including the one after starting MainActivity and the
     * reminder's exit, runs without a transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * Must equal the link target written in the policy string resources for that link to
         * reopen the first dialog.
         */
        const val GO_BACK_DIALOG = "goBackDialog"
    }
}
