/*
 * After 150 ms, tells the host MainActivity, if any, to show delayed content.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay

suspend fun delayThenShowMainActivity(view: HomeFragment2) {
    delay(150)
    (view.activity as? MainActivity)?.showDelayedContent()
}
