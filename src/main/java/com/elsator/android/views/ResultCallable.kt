package com.elsator.android.views

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * Reads the advertising id off the main thread and keeps it in result; blank when ad tracking is
 * limited.
 */
class ResultCallable(private val context: Context, private val result: Ref.ObjectRef<String>) : Callable<String> {

    override fun call(): String {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        result.element = if (info.isLimitAdTrackingEnabled) "" else info.id ?: ""
        return result.element
    }
}
