/*
 * Hosts the stinger test fragment in a full-screen window. Window setup runs in onCreate before
 * super.onCreate, and on API 28 and above the layout extends into the display cutout. The fragment
 * is added only when the fragment manager does not already hold one, and the bars are hidden again
 * on every resume.
 */
package com.tormeren.device_manager.ui.stinger_test

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.device2.LayoutRes
import app.device2.ViewIds
import app.log.BaseToolbarActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FragmentUtils

@Route(path = "/device/stinger_test")
class StingerTestActivity : BaseToolbarActivity() {

    override fun getLayoutResId(): Int {
        return LayoutRes.activity_fragment
    }

    /**
     * 设置全屏
     */
    private fun setFullScreen() {
        val decorView = window.decorView
        //隐藏导航栏和状态栏
        //粘性的沉浸模式，导航栏和状态栏会显示出来，并且不会发送任何的交互事件给应用
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content is set on the window, which is why it
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val version = Build.VERSION.SDK_INT
        if (version >= Build.VERSION_CODES.P) {
            // android P 以上坑爹适配
            val helpWindowAttributes = window.attributes
            // 允许使用短边模式
            helpWindowAttributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // 设置到Window中
            window.attributes = helpWindowAttributes
        }
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier fragment, so this lookup
        // keeps a second copy from being added to the container.
        FragmentUtils.findFragment(supportFragmentManager, StingerTestFragment::class.java)
            ?: StingerTestFragment.createInstance().run {
                FragmentUtils.add(supportFragmentManager, this, ViewIds.fl_container)
            }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on each resume so the bars are hidden once more after the activity comes
        // back to the foreground.
        setFullScreen()
    }
}
