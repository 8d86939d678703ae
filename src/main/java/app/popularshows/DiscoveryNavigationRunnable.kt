/*
 * Runs deferred work for a ShowDetailFragment: ShowActionClickListener posts it 200 ms after
 * opening a series plan. When it runs, if the fragment's sourceScreen contains "discovery", it
 * asks the host MainActivity to run onPlayFromDiscovery.
 */
package app.popularshows

import com.elsator.android.views.mainActivity.MainActivity

class DiscoveryNavigationRunnable(private val fragment: ShowDetailFragment, private val actionType: Int) :
  Runnable {
  override fun run() {
    when (actionType) {
      0, 1, 2 -> {
        val sourceScreen = fragment.sourceScreen
        // Every actionType value runs the same check. A null sourceScreen skips the call, and the
        // activity must then be a MainActivity.
        if (sourceScreen != null && sourceScreen.contains("discovery")) {
          (fragment.activity as MainActivity).onPlayFromDiscovery()
        }
      }
      else -> {
        val sourceScreen = fragment.sourceScreen
        if (sourceScreen != null && sourceScreen.contains("discovery")) {
          (fragment.activity as MainActivity).onPlayFromDiscovery()
        }
      }
    }
  }
}
