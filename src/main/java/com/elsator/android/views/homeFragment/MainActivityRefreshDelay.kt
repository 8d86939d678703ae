/*
 * Waits 150 ms, then calls refresh on the hosting activity only if it is a MainActivity.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay

@Suppress("unused")
suspend fun HomeFragment.MainActivityRefreshDelay() {
    delay(150)
    (activity as? MainActivity)?.refresh()
}
