// Stand-in for razerdp BasePopup 2.x (only 3.x is served, which has no onCreateContentView): the content
// view in a real android.widget.PopupWindow shown over the activity's window.
package razerdp.basepopup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

abstract class BasePopupWindow(private val context: Context) {
    var popupGravity = Gravity.CENTER
    private val popup by lazy {
        PopupWindow(onCreateContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    abstract fun onCreateContentView(): View

    fun showPopupWindow() = popup.showAtLocation((context as Activity).window.decorView, popupGravity, 0, 0)

    fun dismiss() = popup.dismiss()
}
