/*
 * A suspend error handler that logs the text of each throwable under the tag "l".
 */
package com.elsator.android.views.homeFragment

import android.util.Log

internal class LogErrorLambda : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        Log.e("l", error.toString())
    }
}
