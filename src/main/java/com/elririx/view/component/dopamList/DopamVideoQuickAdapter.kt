/*
 * Feeds the Dopam list: each DopamItemModel picks one of eight row layouts through its type, the
 * row's data binding receives it as the model variable, and rows carrying an advertising object
 * also show or report that ad. The delegate built in init maps a position to the item's type
 * value. The same enum registers each value with its layout, so a new row type needs one enum
 * entry with a distinct value.
 */
package com.elririx.view.component.dopamList

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elririx.view.BR
import com.elririx.view.R

class DopamVideoQuickAdapter :
    BaseDelegateMultiAdapter<DopamItemModel, BaseDataBindingHolder<ViewDataBinding>>(), LoadMoreModule {

    /** value is the adapter's item view type; layout its default item layout. */
    enum class DopamItemType(val value: Int, val layout: Int) {
        TEXT(0, R.layout.dopam_item_text),
        IMAGE_ONE(1, R.layout.dopam_item_image_one),
        IMAGE_THREE(2, R.layout.dopam_item_image_three),
        VIDEO(3, R.layout.dopam_item_video),
        AD_IMAGE_LARGE_IMAGE(4, R.layout.dopam_item_ad_large_image),
        AD_IMAGE_IMAGE_ONE(5, R.layout.dopam_item_ad_image_one),
        AD_IMAGE_IMAGE_THREE(6, R.layout.dopam_item_ad_image_three),
        AD_CONTAINER_VIEW(7, R.layout.dopam_item_ad_container)
    }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DopamItemModel>() {
            // The view type is the enum's value; for example, a VIDEO item gives 3, which the
            // apply block below registered with dopam_item_video.
            override fun getItemType(data: List<DopamItemModel>, position: Int) = data[position].type.value
        }.apply { DopamItemType.values().forEach { addItemType(it.value, it.layout) } })
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: DopamItemModel) {
        holder.dataBinding?.run {
            setVariable(BR.model, item)
            // Runs the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            executePendingBindings()
        }
        val ad = item.advertising ?: return
        if (item.type == DopamItemType.AD_CONTAINER_VIEW) (holder.itemView as ViewGroup).run {
            removeAllViews()
            // a rebound item brings back the same ad view, still in its former row
            addView(ad.view(context).also { (it.parent as? ViewGroup)?.removeView(it) })
        } else ad.onImpression(holder.itemView) // an SDK's own view reports its showing itself
    }
}
