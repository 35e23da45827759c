/*
 * Shares a webpage link to WeChat through its open SDK, returning false at once when WeChat is not
 * installed. Otherwise it builds a message with title, description and the launcher icon as
 * thumbnail, and returns what sendReq reports.
 */
package com.elririx.feedvideo.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.elririx.feedvideo.R
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUrlShareUtils {

    /**
     * 如果安装微信，通过微信分享Url
     * @param url 要分享的url的地址
     * @param title 分享的title，
     * @param description 分享的简介
     * @param isFrends 是否发送到朋友圈，默认false
     */
    fun shareIfInstall(ctx:Context, url:String, title:String, description:String, isFrends:Boolean = false): Boolean {
        // A new API handle is made on every call, registered with this app id string.
        val api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled) {
            return false
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        //使用应用图标作为分享缩略图
        val thumb = BitmapFactory.decodeResource(ctx.resources, R.mipmap.ic_launcher)
        // Thumbnail bitmap is converted to bytes by BitmapUtils because thumbData takes a byte
        // array.
        msg.thumbData = BitmapUtils.toBytes(thumb)

        val req = SendMessageToWX.Req()
        // Timestamp suffix keeps the transaction distinct for calls made in different
        // milliseconds.
        req.transaction = "webpage+${System.currentTimeMillis()}"
        req.message = msg
        // isFrends true posts to the Moments timeline, false sends to a chat session.
        req.scene = if(isFrends) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

        val sent = api.sendReq(req)

        Logger.d ( "分享网页[${title}](${url})到微信结果: $sent" )
        return sent
    }

}
