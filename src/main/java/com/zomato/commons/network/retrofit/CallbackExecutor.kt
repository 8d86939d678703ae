package com.zomato.commons.network.retrofit

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Delivers Retrofit callbacks on the main thread (the executor [app.network.calls.ExecutorCallAdapterFactory] hands them to).
 */
class CallbackExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
