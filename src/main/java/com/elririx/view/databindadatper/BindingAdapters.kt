/*
 * Data-binding adapters that let layout XML load an image URL into an ImageView through Glide,
 * optionally with rounded corners, and start or stop an AnimationDrawable from a boolean
 * attribute. Each adapter is a static companion function marked JvmStatic, so the generated
 * binding code can call it directly.
 */
package com.elririx.view.databindadatper

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elririx.view.R
import com.elririx.view.utils.SystemUtils

class BindingAdapters {
    companion object {
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun bindImageView(view: ImageView, url: String?) {
            Glide.with(view.context)
                .load(url)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_error_outline_black)
                .into(view)
        }

        @BindingAdapter("imageUrlradius")
        @JvmStatic
        fun bindImageViewWithRadius(view: ImageView, url: String?) {
            // Same pipeline as bindImageView, but with its own placeholder and a bitmap transform
            // that rounds the loaded image's corners.
            Glide.with(view.context)
                .load(url)
                .placeholder(R.drawable.ic_image_placeholder_with_radius)
                .error(R.drawable.ic_error_outline_black)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            SystemUtils.dp2px(8, view.context)
                        )
                    )
                )
                .into(view)
        }

        @BindingAdapter("playing")
        @JvmStatic
        fun playAnimation(view: ImageView, isPlaying: Boolean) {
            // The cast throws if the drawable is null or not an AnimationDrawable, so this
            // attribute only fits views whose image is already an animation list.
            val animationDrawable: AnimationDrawable = view.drawable as AnimationDrawable
            if (isPlaying) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
            }
        }
    }
}
