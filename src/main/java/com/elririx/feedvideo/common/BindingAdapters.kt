package com.elririx.feedvideo.common

import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.orhanobut.logger.Logger

class BindingAdapters {
    companion object {

        /**
         * Load bottom tab used image res for different states.
         * @param view ImageView will load with image url or resource id.
         * @param resourceId Drawable resource id used when no image url is given.
         * @param imgUrl Use web image url
         */
        @JvmStatic
        @BindingAdapter("icon_resource_id", "icon_img_url")
        fun setBottomTabResourceIcon(view: ImageView, @DrawableRes resourceId: Int?, imgUrl: String?) {
            // A non-empty URL takes priority over the resource id. An empty string counts as
            // absent, so it falls back to the drawable.
            when {
                !imgUrl.isNullOrEmpty() -> {
                    Glide.with(view)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(view)
                }
                resourceId != null -> {
                    view.setImageResource(resourceId)
                }
                else -> {
                    // When neither is given, the view keeps whatever image it already shows.
                    Logger.w("Icon resourceId and url both null!")
                }
            }
        }
    }

}
