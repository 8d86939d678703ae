package com.elsator.android.views.videoActivity

import android.util.Log

import io.reactivex.functions.Consumer as f_2

/**
 * Logs the error message under the PlayingPartsAdapter tag and does not rethrow.
 */
object UpdateVideoProgressErrorHandler : f_2<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("PlayingPartsAdapter", " => ${error.localizedMessage}")
    }

}
