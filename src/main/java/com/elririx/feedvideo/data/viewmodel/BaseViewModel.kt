/*
 * Common observable base, so view models can notify bindings of property changes.
 */
package com.elririx.feedvideo.data.viewmodel

import androidx.databinding.BaseObservable

open class BaseViewModel : BaseObservable()
