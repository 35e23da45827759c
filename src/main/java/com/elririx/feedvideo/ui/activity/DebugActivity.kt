/*
 * Debug screen showing build details. onCreate inflates the debug layout and sets a fresh
 * BuildConfig instance, which only needs to be non-null because the text comes from static fields.
 * intentForLaunch builds the explicit intent that opens this screen.
 */
package com.elririx.feedvideo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elririx.feedvideo.BuildConfig
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityDebugBinding

class DebugActivity : AppCompatActivity() {
    companion object {
        fun intentForLaunch(ctx: Context) = Intent(ctx, DebugActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityDebugBinding>(this, R.layout.activity_debug)
            .setBuildConfig(BuildConfig())
    }
}
