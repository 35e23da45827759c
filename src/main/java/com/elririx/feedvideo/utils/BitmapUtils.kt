/*
 * Compresses a bitmap to JPEG bytes at quality 85, logs the dimensions and byte size, then
 * recycles the bitmap, so callers must not draw or reuse it afterwards.
 */
package com.elririx.feedvideo.utils

import android.graphics.Bitmap
import com.orhanobut.logger.Logger
import java.io.ByteArrayOutputStream

class BitmapUtils {
    companion object {
        fun toBytes(bitmap: Bitmap): ByteArray {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)

            val byteArray = baos.toByteArray()
            baos.close()

            Logger.d("生成分享图：尺寸: ${bitmap.width}x${bitmap.height} 大小: ${byteArray.size}")
            bitmap.recycle()

            return byteArray
        }
    }
}
