/*
 * Holds one process-wide LiveData of BottomPlayerData, created through a double-checked,
 * synchronized getInstance so that all callers share it.
 */
package com.elsator.android.manager

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elsator.android.data.model.BottomPlayerData

class BottomPlayerManager private constructor(private val app: Application) {

    val data = MutableLiveData<BottomPlayerData>()

    companion object {
        const val TAG = "BottomPlayerManager"

        @Volatile
        private var INSTANCE: BottomPlayerManager? = null

        // The Application from the first call is kept, and later arguments are ignored.
        fun getInstance(app: Application): BottomPlayerManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: BottomPlayerManager(app).also { INSTANCE = it }
        }
    }
}
