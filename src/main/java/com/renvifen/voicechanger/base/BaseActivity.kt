/*
 * Inflates the layout from getLayoutRes through bindView and gives the binding a lifecycle owner.
 * It then calls initData, initView and initConfig in that order, so subclasses can fill data
 * before views are set up.
 */
package com.renvifen.voicechanger.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.renvifen.voicechanger.ktx.bindView
import com.renvifen.voicechanger.ktx.getViewLifeCycleOwner

abstract class BaseActivity<ActBinding : ViewDataBinding> : AppCompatActivity {

    lateinit var mBinding: ActBinding
        protected set
    var inserAdFlag = 1

    constructor() {

    }

    constructor(layout: Int) : super(layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = bindView(this, getLayoutRes())
        mBinding.lifecycleOwner = (this).getViewLifeCycleOwner()
        initData()
        initView()
        initConfig()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard skips unbind when onCreate ended before mBinding was assigned.
        if (this::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }

    abstract fun getLayoutRes(): Int

    open fun initConfig() {

    }

    open fun initView() {

    }

    open fun initData() {

    }
}
