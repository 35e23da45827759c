/*
 * Holds what a web detail page opens with: URL, title, display flags and text zoom.
 */
package com.elririx.view.ui.activity.model

class WebDetailDataModel(
    val url: String?,
    val pageTitle: String?,
    val isShowWebSource: Boolean,
    val isShowWebProgress: Boolean,
    val webTextZoomSize: Int
)
