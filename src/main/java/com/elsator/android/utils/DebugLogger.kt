package com.elsator.android.utils

import android.util.Log

/**
 * Debug logging under a tag made from the class name.
 */
object DebugLogger {

    @JvmStatic
    fun makeLogTag(cls: Class<*>): String = cls.simpleName.take(23)

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
