/*
 * Backs the about screen by opening the user agreement, feedback and privacy pages through
 * RouteUtils, with URLs taken from app settings metadata. It also copies the contact address to
 * the clipboard and opens a debug screen after repeated taps. bindTo must run before
 * onClickContactViaMail, because copyMail reads the lateinit binding. The title and icon tap
 * handlers share their counters.
 */
package com.elririx.feedvideo.data.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.databinding.Bindable

import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityAboutUsBinding
import com.elririx.feedvideo.ui.activity.AboutUsActivity
import com.elririx.feedvideo.ui.activity.DebugActivity
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.umeng.AppSettingsProvider
import com.elririx.view.utils.RouteUtils

class AboutUsViewModel(private val activity: AboutUsActivity) : BaseViewModel() {

    companion object {
        const val PRIVACY_HTML = "file:///android_asset/privacy.html"
        const val USER_AGREEMENT_HTML = "file:///android_asset/user_agreement.html"
        const val FEED_BACK_LOCA_URL="https://support.qq.com/embed/phone/PRODUCT_ID"
    }

    private lateinit var binding: ActivityAboutUsBinding
    /**
     * Each URL is read once, when the view model is built; a missing model, metadata or key falls
     * back to the bundled asset page or the default feedback URL.
     */
    @get:Bindable
    var privacyUrl: String= AppSettingsProvider.model?.metadata?.getString("privacy_url") ?: PRIVACY_HTML
    @get:Bindable
    var userAgreementUrl=  AppSettingsProvider.model?.metadata?.getString("user_agreement_url") ?: USER_AGREEMENT_HTML
    @get:Bindable
    var mail= AppSettingsProvider.model?.metadata?.getString("customer_service_email") ?: ""
    @get:Bindable
    var feedBackUrl=  AppSettingsProvider.model?.metadata?.getString("feed_back_url") ?: FEED_BACK_LOCA_URL

    fun bindTo(binding: ActivityAboutUsBinding) {
        this.binding=binding
        this.binding.viewModel = this
    }

    fun onClickUserAgreement(view: View){
        val title=activity.resources.getString(R.string.user_agreement)
        RouteUtils.forwardToDetail(activity,userAgreementUrl,title,
            false,false,activity.resources.getString(R.string.user_agreement),100,-1,"WebDetailActivity")
    }
    @Suppress("UNUSED_PARAMETER")
    fun onClickFeedBack(view: View){
        val title=activity.resources.getString(R.string.feed_back)
        RouteUtils.forwardToDetail(activity,feedBackUrl,title,
            false,false,activity.resources.getString(R.string.feed_back),100,-1,"WebDetailActivity")
        // The event is sent after the feedback page is launched, with a fixed count of one per
        // click.
        EventTracking.EventBuilder("click_feedback_button")
            .addParam("times", 1)
            .send(activity, true)
    }
    @Suppress("UNUSED_PARAMETER")
    fun onClickPrivacyAgreement(view: View?){
        val title=activity.resources.getString(R.string.privacy_agreement)
        RouteUtils.forwardToDetail(activity,privacyUrl,title,
            false,false,activity.resources.getString(R.string.privacy_agreement),100,-1,"WebDetailActivity")
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClickContactViaMail(view: View) {
        copyMail()
        Toast.makeText(activity, R.string.already_copy,Toast.LENGTH_SHORT).show()
    }

    private fun copyMail(){
        val cmb=activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text currently shown in the bound view, not the mail field, so it matches
        // whatever the layout displays.
        cmb.setPrimaryClip(ClipData.newPlainText(null, binding.tvContactViaMail.text.toString()))
    }

    /**
     * Each counter stops at 5, so their sum is at most 10 and the debug check can only pass once
     * both have reached 5.
     */
    private var clickTitleCount=0
    private var clickImgCount=0
    @Suppress("UNUSED_PARAMETER")
    fun onClickTitle(view: View?) {
        // The check runs before counting: with 5 image taps and 4 title taps, the fifth title tap
        // raises the sum to 10 but opens nothing, and the next tap on either view opens the debug
        // screen, as does every tap after.
        checkCanGoDebug()
        if(clickTitleCount<5){
            clickTitleCount++
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClickImgBigIcon(view: View?) {
        checkCanGoDebug()
        if(clickImgCount<5){
            clickImgCount++
        }
    }

    private fun checkCanGoDebug(){
        if(clickTitleCount+clickImgCount>=10){
            RouteUtils.forward(activity,DebugActivity.intentForLaunch(activity))
        }
    }
}
