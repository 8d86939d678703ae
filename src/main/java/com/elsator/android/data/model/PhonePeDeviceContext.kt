/*
 * Mutable holder for a PhonePe version code, null until it is assigned.
 */
package com.elsator.android.data.model

data class PhonePeDeviceContext(
    var phonePeVersionCode: Long? = null
)
