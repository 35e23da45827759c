package com.elririx.view.ui.activity.base

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseToolbarActivity<DB : ViewDataBinding> : BaseActivity() {

    lateinit var dataBinding: DB

    /**
     * Order matters: initDi runs before the layout is bound, and initViewModel runs only after
     * dataBinding is assigned, so it can use the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDi()
        initDataBinding()
        initViewModel()
        initExtra()
    }

    private fun initDataBinding() {
        // getLayoutResId must name a layout with a <layout> root so that a binding of type DB is
        // generated.
        dataBinding = DataBindingUtil.setContentView(this, getLayoutResId())
    }

    abstract fun getLayoutResId(): Int

    abstract fun initDi()

    abstract fun initViewModel()

    open fun initExtra() {
    }

    /**
     * With a null toolbar, no action bar is set and no Up handling is installed.
     */
    protected fun setupToolbar(toolbar: Toolbar?) {
        // Set Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                // Show the Up button in the action bar.
                setDisplayHomeAsUpEnabled(true)
                setDisplayUseLogoEnabled(true)
                setDisplayShowTitleEnabled(false)
                setDisplayUseLogoEnabled(false)
            }
            // Up goes through finish(), so it gets the same close animation as Back.
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dataBinding.unbind()
    }
}
