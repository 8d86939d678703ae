package com.zomato.commons.network

import android.app.Application

object AppContext {
    /**
     * Must be set before client setup. While it is null, addCache skips the disk cache.
     */
    var application: Application? = null // Static variable to store the context
}
