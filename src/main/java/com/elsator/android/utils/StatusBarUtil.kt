/*
 * Colours the status bar. Translucent status is cleared and system bar backgrounds are enabled, so
 * the window draws the colour itself. setColor and setStatusBar only forward to setStatusBarColor.
 */
package com.elsator.android.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Paints the status bar of a screen in one colour.
 */
object StatusBarUtil {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        setStatusBarColor(activity, color)
    }

    @JvmStatic
    fun setStatusBar(activity: Activity, color: Int) {
        setStatusBarColor(activity, color)
    }
}
