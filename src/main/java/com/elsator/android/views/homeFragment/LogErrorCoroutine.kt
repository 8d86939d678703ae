/*
 * Logs msg at error level; a null msg prints as "null".
 */
package com.elsator.android.views.homeFragment

import android.util.Log

internal suspend fun logError(code: Int, msg: String? = null) {
    Log.e("l", "$msg")
}
