/*
 * Holds the YiLan entry points that KnewView calls. As written, the init and preload methods do
 * nothing, isYiLanShortFragment returns true for any object, and createFragmentForViewPager
 * returns null.
 */
package com.elririx.view.main

import android.app.Application

import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.view.ui.fragment.basefragment.KnewBaseFragment

object YiLanSdk {

    fun initYiLan(application: Application, accessKey: String, accessToken: String) {

    }

    fun isYiLanShortFragment(obj: Any): Boolean {
        return true
    }

    fun createFragmentForViewPager(
        type: NewsChannelModel.Type,
        keyword: String?
    ): KnewBaseFragment? {
        return null
    }

    fun preLoadYiLanVideo() {

    }
}
