package com.elririx.view.ui.fragment.datamodel

import com.elririx.view.component.dopamList.DopamItemModel

/** The list item whose detail page is open; read by WebDetailActivity's leave event. */
object DopamDataModel {
    var dopamItemModel: DopamItemModel? = null

    fun onDestroy() {
        dopamItemModel = null
    }
}
