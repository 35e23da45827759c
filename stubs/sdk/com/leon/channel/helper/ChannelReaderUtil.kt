// Stand-in for VasDolly's ChannelReaderUtil (com.leon.channel:helper, not served): reads the channel a packer
// wrote into the APK as the entry META-INF/channel; null when the APK holds none (as in the builds here).
package com.leon.channel.helper

import android.content.Context
import java.util.zip.ZipFile

object ChannelReaderUtil {
    @JvmStatic
    fun getChannel(context: Context): String? = runCatching {
        ZipFile(context.applicationInfo.sourceDir).use { zip ->
            zip.getEntry("META-INF/channel")?.let { zip.getInputStream(it).reader().readText().trim() }
        }
    }.getOrNull()
}
