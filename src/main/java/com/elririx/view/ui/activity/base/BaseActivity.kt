/*
 * Base activity that sets up both system bars in onCreate: the status bar through the overridable
 * initStatusBar, which defaults to light mode, and then the navigation bar from naviBarColor.
 * finish is routed through the main-thread scheduler and plays a closing animation, and every
 * resource lookup passes through SystemUtils.fixedResource.
 */
package com.elririx.view.ui.activity.base

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import com.jaeger.library.StatusBarUtil
import com.elririx.view.R
import com.elririx.view.utils.StatusBarUtils
import com.elririx.view.utils.SystemUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * desc  : 所有 Activity 的基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Color resource ID, not a color value; it is resolved against the current theme when the
     * navigation bar is painted.
     */
    open val naviBarColor: Int = R.color.white
    open val statusBarColorResId: Int = R.color.black

    companion object {
        /**
         * Runs once when the class loads, before any subclass creates views, so vector drawables
         * can be inflated from resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        setNavigationBarColor()
    }

    /**
     * 设置底部导航条颜色
     */
    private fun setNavigationBarColor() {
        // window.navigationBarColor exists only from API 21; on older devices the system color
        // stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor =
                ResourcesCompat.getColor(
                    resources,
                    naviBarColor, theme
                )
        }
    }

    /**
     * 初始化状态栏
     */
    open fun initStatusBar() {
        initLightModeStatusBar()
    }

    /**
     * 初始化黑色模式状态栏
     */
    protected fun initDarkModeStatusBar() {
        // The bar is made translucent first, then tinted, then its icon mode is set.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        setStatusBarColor(R.color.black)
        StatusBarUtil.setDarkMode(this)

        StatusBarUtils.setOPPOStatusTextColor(false, this)
    }


    /**
     * 初始化白色模式状态栏
     */
    protected fun initLightModeStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        setStatusBarColor(R.color.white)
        StatusBarUtil.setLightMode(this)

        StatusBarUtils.setOPPOStatusTextColor(true, this)
    }

    protected fun setStatusBarColor(colorID: Int) {
        StatusBarUtil.setColorForSwipeBack(
            this,
            ResourcesCompat.getColor(resources, colorID, theme),
            0
        )
    }

    override fun finish() {
        // The emitted value is ignored; it only schedules super.finish and the close animation on
        // the main thread.
        Observable.just("Empty").observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                super.finish()
                overridePendingTransition(
                    R.anim.close_enter_anim,
                    R.anim.close_exit_anim
                )
            }
    }

    /**
     * ResourcesCompat.getColor calls here read these same returned resources.
     */
    override fun getResources(): Resources {
        return SystemUtils.fixedResource(super.getResources())
    }
}
