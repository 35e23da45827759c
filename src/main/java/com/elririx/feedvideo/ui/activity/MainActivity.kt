/*
 * Hosts the main screen. onCreate inflates the layout, builds a MainViewModel over
 * MainDataModel.configs and binds it, and then registers this activity with KnewView. It then
 * hands a soft reference to WebDialogUtils and starts its timer, starts the upgrade check and
 * requests one location. Back presses go to the view model first.
 */
package com.elririx.feedvideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elririx.feedvideo.BuildConfig
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.MainViewModel
import com.elririx.feedvideo.databinding.ActivityMainBinding
import com.elririx.feedvideo.utils.WebDialogUtils
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Location
import com.elririx.view.main.KnewView
import com.elririx.view.main.MainDataModel
import com.orhanobut.logger.Logger
import com.tencent.bugly.beta.Beta
import java.lang.ref.SoftReference

class MainActivity : AppCompatActivity() {
    private lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        viewModel = MainViewModel(this, MainDataModel.configs)
        viewModel.bindTo(binding)
        // 设置按钮（layout_topbar_img）打开关于我们
        findViewById<View>(R.id.iv_setting)!!.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        KnewView.registerMainActivity(this)
        // A soft reference, so the helper's copy does not by itself keep this activity strongly
        // reachable.
        WebDialogUtils.softReferenceActivity = SoftReference(this)
        WebDialogUtils.startTimer()
        // BuglyUtils turns Beta's automatic start off; the upgrade check starts with the main screen.
        Beta.init(applicationContext, false)
        // The splash opens this screen only after the permission step: locate once now.
        Location.locateAsObservable(Foundation.Settings.LocationOption(BuildConfig.BAIDU_LOCATION_IP_AK, BuildConfig.BAIDU_LOCATION_IP_SK))
            .subscribe({}, { Logger.t("feedvideo").w("定位失败: $it") })
    }

    override fun onBackPressed() {
        // Short-circuit order: WebDialogUtils.exitApp runs only when the view model did not
        // consume the press. The default back handling runs only when neither call returns true.
        if (viewModel.onBackPress() || WebDialogUtils.exitApp()) return
        super.onBackPressed()
    }
}
