/*
 * Passes the context and a callback to j.a, and the callback only writes a debug log under the
 * "dorvador" tag when onInitializationComplete fires, ignoring the adapter status list.
 */
package com.elsator.android.ads

import android.content.Context
import android.util.Log

import com.dorvador.sdk.mediation.AdapterStatus as i0_2
import k.j
import k.r0_2

class DorvadorHelper {
    fun initialize(context: Context) {
        j.a(context, object : r0_2 {
            override fun onInitializationComplete(adapterStatus: List<i0_2>) {
                Log.d("dorvador", "onInitializationComplete")
            }
        })
    }
}
