package com.elririx.feedvideo.data.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.utils.MyAppPreferences
import com.elririx.lib.news.models.NewsCategoryModel

/**
 * Wrapper for the displayed a NewsCategoryModel
 * @property ctx Need a Context for preferences tool
 * @property name this name is the SmartTabName
 * @property iconResourceId local drawable for the category icon tag, or null if unknown
 * @property iconUrl News server customize icon url
 * @property badgeValue News category badge display content
 * @property hasBadge true if a badge should be shown for this tab
 * @property hasActivated true until this tab has been selected
 */
class BottomTabViewModel(val ctx: Context, val category: NewsCategoryModel) : BaseViewModel() {

    @get:Bindable
    val name: String
        get() = category.title

    /**
     * Unknown tags give null, so the binding adapter relies on the URL alone.
     */
    val iconResourceId: Int?
        get() = when (category.icon.tag) {
            "cute" -> R.drawable.ic_cute
            "home" -> R.drawable.ic_home
            "live" -> R.drawable.ic_live
            "play" -> R.drawable.ic_play
            "smallvideo" -> R.drawable.ic_smallvideo
            else -> null
        }

    @get:Bindable
    val iconUrl: String
        get() = if (selected) category.icon.selectedUrl else category.icon.normalUrl

    @get:Bindable
    val badgeValue: String
        get() = category.badgeValue ?: ""

    @get:Bindable
    val hasBadge: Boolean
        get() {
            // rules filter check
            if (badgehasActivatedAndNotNeedReset()) return false
            if (badgeValue.isEmpty()) return false
            if (!hasActivated) return false
            return true
        }

    var selected: Boolean = false
        set(value) {
            field = value
            // Selecting runs the hasActivated setter, which clears the flag and stores the tab
            // name. Deselecting leaves it unchanged, because that setter does nothing when not
            // selected.
            hasActivated = field
            notifyPropertyChanged(BR.selected)
        }

    /**
     * Cleared when this tab gets selected; the assigned value is ignored.
     * The tab name is then stored in preferences as activated.
     */
    var hasActivated = true
        set(value) {
            if (selected) {
                // The assigned value is ignored, and this branch always stores false.
                field = !selected
                // update data to preferences
                MyAppPreferences(ctx).addActivatedSmartTabName(name)
                notifyPropertyChanged(BR.hasBadge)
            }
        }

    private fun badgehasActivatedAndNotNeedReset(): Boolean =
            !category.isResetBadgeOnExit
                    && MyAppPreferences(ctx).hasActivatedSmartTabName(name)

}
