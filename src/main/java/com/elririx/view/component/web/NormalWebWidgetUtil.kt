/*
 * Observable state behind widget_normal_web: fields are readable, but they are set only through
 * the methods, each of which goes through update. Defaults are source hidden, progress shown at 0,
 * grey source text and a white background.
 */
package com.elririx.view.component.web

import android.graphics.Color
import androidx.databinding.BaseObservable

/** State of widget_normal_web (bound as normalWebWidgetUtil); every change rebinds the widget. */
class NormalWebWidgetUtil : BaseObservable() {
    var isSourceShown = false
        private set
    var isProgressShown = true
        private set
    var progress = 0
        private set
    var source: String? = null
        private set
    var sourceColor = Color.GRAY
        private set
    var bgColor = Color.WHITE
        private set

    fun setShowWebSource(show: Boolean) = update { isSourceShown = show }
    fun setShowWebProgress(show: Boolean) = update { isProgressShown = show }
    fun setSourceTextColor(color: Int) = update { sourceColor = color }
    fun setBackgroundColor(color: Int) = update { bgColor = color }
    fun setWebProgress(newProgress: Int) = update { progress = newProgress }
    fun setWebSource(text: String) = update { source = text }

    /**
     * notifyChange reports every property as changed, so the widget re-reads all fields without
     * per-field ids.
     */
    private inline fun update(change: () -> Unit) {
        change()
        notifyChange()
    }
}
