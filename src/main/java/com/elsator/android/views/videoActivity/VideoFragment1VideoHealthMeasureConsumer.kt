/*
 * Rx error consumer that writes the throwable's localized message to the error log with tag
 * PlayingPartsAdapter.
 */
package com.elsator.android.views.videoActivity

import android.util.Log
import io.reactivex.functions.Consumer

internal object VideoFragment1VideoHealthMeasureConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e("PlayingPartsAdapter", " => ${throwable.localizedMessage}")
    }
}
