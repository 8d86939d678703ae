/*
 * A Runnable that performs one UI action on a ShortsFragment, chosen by an action code fixed at
 * construction: hiding or showing the main activity's bottom navigation, hiding the loading view,
 * or by default syncing video playback across the pager's current page and its neighbours. For
 * playback it finds each page's SeriesFragment by its "index" argument, records whether it should
 * play on resume, and restarts or pauses the player only when that flag changes.
 */
package app.series

import android.util.Log
import android.view.View
import app.analytics2.AppUtils2
import com.elsator.android.views.mainActivity.MainActivity

class FragmentUpdateTask(
    private val fragment: ShortsFragment,
    private val action: Int = ACTION_UPDATE_PLAYERS
) : Runnable {
    
    companion object {
        const val ACTION_HIDE_BOTTOM_NAVIGATION = 0
        const val ACTION_SHOW_BOTTOM_NAVIGATION = 1
        const val ACTION_HIDE_LOADING = 2
        /**
         * Any code not matched below, including this default, falls through to the playback
         * branch.
         */
        const val ACTION_UPDATE_PLAYERS = 3
    }
    
    override fun run() {
        when (action) {
            ACTION_HIDE_BOTTOM_NAVIGATION -> {
                // Hide the view in the main activity
                (fragment.activity as? MainActivity)?.binding?.navigation?.visibility = View.GONE
            }
            
            ACTION_SHOW_BOTTOM_NAVIGATION -> {
                // Show the view in the main activity again
                (fragment.activity as? MainActivity)?.binding?.navigation?.visibility = View.VISIBLE
            }
            
            ACTION_HIDE_LOADING -> {
                // Stop and hide the loading view while the fragment is still attached
                if (fragment.activity != null && !fragment.activity!!.isFinishing && fragment.isAdded) {
                    fragment.binding.loadingView.cancelAnimation()
                    fragment.binding.loadingView.visibility = View.GONE
                }
            }
            
            else -> {
                // Update playback of the current page and its neighbours
                val currentItem = fragment.binding.seriesViewPager.currentItem
                val fragments = fragment.childFragmentManager.fragments

                // Example: with current item 0 and 5 items, the candidates -1, 0, 1 filter to 0
                // and 1; with no adapter the count is 0 and nothing is handled.
                val idsToHandle = arrayOf(
                    currentItem - 1,
                    currentItem,
                    currentItem + 1
                ).filter {
                    it >= 0 && it < (fragment.binding.seriesViewPager.adapter?.itemCount ?: 0)
                }

                idsToHandle.forEach { idx ->
                    val frag = fragments.firstOrNull {
                        // Pages with no created fragment match nothing and are skipped; a missing
                        // index argument reads as -1, which never matches a filtered index.
                        it is SeriesFragment && it.arguments?.getInt("index", -1) == idx
                    } as? SeriesFragment

                    frag?.let {
                        val isVisible = idx == currentItem
                        val wasPlayOnResume = it.playOnResume
                        // Set before the binding and pause checks, so the flag stays current even
                        // when the player is left untouched.
                        it.playOnResume = isVisible

                        val binding = it.binding ?: return@let

                        // While the app is paused only the flag changes; this return, like the one
                        // above, just moves on to the next index.
                        if (AppUtils2.isPaused) return@forEach

                        when {
                            // Acts only on transitions, so a page already flagged visible or
                            // already hidden is left alone.
                            isVisible && !wasPlayOnResume -> {
                                // Restart video from beginning when becoming visible
                                try {
                                    binding.mPlayer.let { player ->
                                        player.seekTime = 0L
                                        player.player?.seekTo(0)
                                        Log.d("v", "Video restarted from beginning")
                                    }
                                } catch (e: Exception) {
                                    Log.w("v", "Error restarting video: ${e.message}")
                                }
                                Log.d("v", "Fragment became visible - video restarted")
                            }

                            !isVisible && wasPlayOnResume -> {
                                binding.mPlayer.pause()
                                binding.mPlayer.seekTime = 0L
                                binding.mPlayer.player?.seekTo(0)
                                Log.d("v", "Fragment went offscreen - video paused and reset")
                            }
                        }
                    }
                }
            }
        }
    }
}
