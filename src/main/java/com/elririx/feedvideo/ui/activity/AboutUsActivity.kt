/*
 * Inflates the about-us layout through data binding and passes the binding to bindTo on a new
 * AboutUsViewModel built on this activity. No reference to either is kept.
 */
package com.elririx.feedvideo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel

class AboutUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AboutUsViewModel(this).bindTo(DataBindingUtil.setContentView(this, R.layout.activity_about_us))
    }
}
