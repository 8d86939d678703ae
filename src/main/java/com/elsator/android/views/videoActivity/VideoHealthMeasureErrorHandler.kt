/*
 * RxJava error consumer that logs the error's localized message under the PlayingPartsAdapter tag,
 * nothing more.
 */
package com.elsator.android.views.videoActivity

import android.util.Log

import io.reactivex.functions.Consumer

object VideoHealthMeasureErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("PlayingPartsAdapter", " => ${error.localizedMessage}")
    }

}
