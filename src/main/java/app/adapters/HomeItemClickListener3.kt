/*
 * Handles taps on items shown inside the video player and picks one of three actions by type. Each
 * branch reaches the player fragment by casting host's click listener, so a host whose listener is
 * not a SimilarSeriesClickListener makes the tap throw. The category and show branches log an
 * analytics event, then either collapse the player to its bottom state or pause it, and then push
 * a new screen with addFragment. The comment branch logs an event and opens the comment view.
 */
package app.adapters

import android.view.View
import analytics4.AnalyticsLogger
import app.category.CategoryItemsFragment2
import app.player2.SimilarSeriesClickListener
import app.popularshows.ShowDetailFragment
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.CommonItemAdapter
import com.elsator.android.views.mainActivity.MainActivity

/**
 * type selects the action: 0 opens the category of the playing series, 1 opens comments, and any
 * other value opens the item's show. Every action works on the video player fragment from
 * host's similar-series listener.
 */
class HomeItemClickListener3(
    private val host: CommonItemAdapter,
    private val item: HomeDataItem,
    private val type: Int
    ) : View.OnClickListener {
        /**
         * Defaults type to 0, the category action. host's listener is the player's
         * SimilarSeriesClickListener, whose fragment is the player (PlayerFragment).
         */
        constructor(item: HomeDataItem, host: CommonItemAdapter) : this(host, item, 0)
        override fun onClick(v: View) {
                when (type) {
                    0 -> {
                        // Nothing happens when the item has no series. The category opened is the
                        // one of the series now playing; the item's series only supplies
                        // source_section.
                        item.series?.let { series ->
                            val videoPlayerFragment = (host.clickListener as SimilarSeriesClickListener).fragment
                            videoPlayerFragment.series?.category?.let { category->
                                if(videoPlayerFragment.homeScreenView?.isHomeLoaded()==true){
                                    videoPlayerFragment.binding.motionLayout.transitionToState(R.id.bottom_player_state)
                                }else{
                                    videoPlayerFragment.binding.playerView.pause()
                                    videoPlayerFragment.homeScreenView?.showLoading()
                                }
                                // The event is sent before the duplicate check below, so it is
                                // logged even when no new screen is added.
                                AnalyticsLogger.buildEvent("series_actions").apply {
                                    putParam("status", "category_button_clicked")
                                    putParam("source_screen", "video_player")
                                    putParam("source_section", series.type)
                                    putParam("series_id", videoPlayerFragment.series?.id)
                                    putParam("video_id", videoPlayerFragment.currentVideo?.id)
                                    putParam("auto_play_type", videoPlayerFragment.viewModel?.getTrackingName())
                                    putParam("category_slug", category.slug)
                                    putParam("meta", videoPlayerFragment.series?.meta)
                                    putParam("playback_speed", videoPlayerFragment.playbackSpeed)
                                }.send()
                                // Finds the fragment showing on the selected bottom tab. The
                                // pager's current page index is compared with each tab's index
                                // from navPositionMap, and the matching tab's getCurrentFragment()
                                // is used. A host that is not a MainActivity, or no matching tab,
                                // gives null.
                                val fm = (videoPlayerFragment.activity as? MainActivity)?.let { mainActivity ->
                                    val navItemIndices = mainActivity.navPositionMap
                                    val currentItemIndex = mainActivity.binding.viewPager.currentItem
                                    when (currentItemIndex) {
                                        navItemIndices[R.id.nav_home] -> mainActivity.homeFragment?.getCurrentFragment()
                                        navItemIndices[R.id.nav_explore] -> {
                                            mainActivity.exploreFragment?.getCurrentFragment()
                                        }
                                        navItemIndices[R.id.nav_new_n_hot] -> {
                                            mainActivity.newNHotFragment?.getCurrentFragment()
                                        }
                                        navItemIndices[R.id.nav_plus] -> {
                                            mainActivity.plusFragment?.getCurrentFragment()
                                        }
                                        navItemIndices[R.id.nav_my_library] -> {
                                            mainActivity.myLibraryFragment?.getCurrentFragment()
                                        }
                                        else -> null
                                    }
                                }
                                val fm2 = fm as? CategoryItemsFragment2
                                // Adds a category screen unless the one on top already shows this
                                // category; e.g. tapping while the same slug's
                                // CategoryItemsFragment2 is visible does nothing. With no such
                                // fragment on top, fm2 is null, so a screen is added whenever the
                                // category's slug is non-null.
                                if(fm2?.category?.slug!=category.slug){
                                    videoPlayerFragment.addFragment(CategoryItemsFragment2.newInstance(category, referrer = "video_player_${category.slug}", sourceSection = videoPlayerFragment.sourceSection, sourceScreen = "VideoPlayer"), "j")
                                }
                            }
                        }
                    }
                    1 -> {
                        val videoPlayerFragment = (host.clickListener as SimilarSeriesClickListener).fragment
                        // This branch needs a comment on the item and a playing series; if either
                        // is null, these non-null assertions throw.
                        val comment = item.userComment!!
                        // A comment without a profile is logged as add_comment_clicked, and one
                        // with a profile as comment_clicked.
                        val  isprofileEmpty = item.userComment?.profile==null
                        videoPlayerFragment.buildSeriesEvent(videoPlayerFragment.series!!, if(isprofileEmpty) "add_comment_clicked" else "comment_clicked").apply {
                            putParam("is_curated_series", videoPlayerFragment.series?.isCuratedSeries)
                            putParam("search_query", videoPlayerFragment.searchQuery)
                            putParam("comment_id", comment.id)
                            putParam("auto_play_type", videoPlayerFragment.viewModel?.getTrackingName())
                            putParam("is_locked", videoPlayerFragment.series?.isLocked)
                        }.send()
                        videoPlayerFragment.openComments()
                    }
                    else -> {
                        val videoPlayerFragment = (host.clickListener as SimilarSeriesClickListener).fragment
                        // Nothing happens when the item has no show.
                        item.show?.let { show ->
                            AnalyticsLogger.buildEvent("show").apply {
                                putParam("status", "show_clicked")
                                putParam("source_screen", "video_player")
                                putParam("source_section", item.type)
                                putParam("series_id", videoPlayerFragment.series?.id)
                                putParam("video_id", videoPlayerFragment.currentVideo?.id)
                                putParam("auto_play_type", videoPlayerFragment.viewModel?.getTrackingName())
                                putParam("show_slug", show.slug)
                            }.send()
                            // This is the same collapse-or-pause step as in the category branch,
                            // done here after logging.
                            if(videoPlayerFragment.homeScreenView?.isHomeLoaded()==true){
                                videoPlayerFragment.binding.motionLayout.transitionToState(R.id.bottom_player_state)
                            }else{
                                videoPlayerFragment.binding.playerView.pause()
                                videoPlayerFragment.homeScreenView?.showLoading()
                            }
                            // When the player was opened from a show screen, no new show screen is
                            // pushed, though the player has already collapsed or paused. Otherwise
                            // the item is recorded on the home view before ShowDetailFragment is
                            // added.
                            if(videoPlayerFragment.sourceScreen!="show"){
                                videoPlayerFragment.homeScreenView?.addHomeItem(item)
                                videoPlayerFragment.addFragment(ShowDetailFragment.newInstance(show, referrer = "video_player", sourceSection = item.type, sourceScreen = "VideoPlayer"), "h")
                            }
                        }
                    }
                }
            }
        }
