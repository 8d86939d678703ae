package app.adapters

import android.view.View
import analytics4.AnalyticsLogger
import app.category.CategoryItemsFragment2
import app.popularshows.ShowDetailFragment
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.CommonItemAdapter
import com.elsator.android.views.mainActivity.MainActivity

/**
 * type selects the action: 0 opens the category of the playing series, 1 opens comments, and any
 * other value opens the item's show. Every action works on the video player fragment from
 * host.similarSeriesListener.
 */
class HomeItemClickListener3(
    private val host: CommonItemAdapter,
    private val item: HomeDataItem,
    private val type: Int
    ) : View.OnClickListener {
        /**
         * Defaults type to 0, the category action.
         */
        constructor(item: HomeDataItem, host: CommonItemAdapter) : this(host, item, 0)
        override fun onClick(v: View) {
                when (type) {
                    0 -> {
                        // Nothing happens when the item has no series or the playing series has no
                        // category.
                        item.series?.let { series ->
                            val videoPlayerFragment = host.similarSeriesListener.fragment
                            videoPlayerFragment.currentSeries?.category?.let { category->
                                if(videoPlayerFragment.homeScreen?.isHomeLoaded()==true){
                                    videoPlayerFragment.binding.motionLayout.transitionToState(R.id.bottom_player_state)
                                }else{
                                    videoPlayerFragment.binding.mPlayer.pause()
                                    videoPlayerFragment.homeScreen?.showLoading()
                                }
                                AnalyticsLogger.buildEvent("series_actions").apply {
                                    putParam("status", "category_button_clicked")
                                    putParam("source_screen", "video_player")
                                    // source_section comes from the clicked item's series, while
                                    // series_id and video_id describe what is playing.
                                    putParam("source_section", series.type)
                                    putParam("series_id", videoPlayerFragment.currentSeries?.id)
                                    putParam("video_id", videoPlayerFragment.currentVideo?.id)
                                    putParam("auto_play_type", videoPlayerFragment.contentViewModel?.getTrackingName())
                                    putParam("category_slug", category.slug)
                                    putParam("meta", videoPlayerFragment.currentSeries?.meta)
                                    putParam("playback_speed", videoPlayerFragment.playbackSpeed)
                                }.send()
                                // Picks the top fragment of the container for the selected
                                // bottom-nav tab. The result is null when the activity is not
                                // MainActivity or no tab index matches.
                                val fm = (videoPlayerFragment.activity as? MainActivity)?.let { mainActivity ->
                                    val navItemIndices = mainActivity.navItemIndices
                                    val currentItemIndex = mainActivity.binding.pager.currentItem
                                    when (currentItemIndex) {
                                        navItemIndices[R.id.nav_home] -> mainActivity.homeContainer?.getCurrentFragment()
                                        navItemIndices[R.id.nav_explore] -> {
                                            mainActivity.exploreContainer?.getCurrentFragment()
                                        }
                                        navItemIndices[R.id.nav_new_n_hot] -> {
                                            mainActivity.newAndHotContainer?.getCurrentFragment()
                                        }
                                        navItemIndices[R.id.nav_plus] -> {
                                            mainActivity.plusContainer?.getCurrentFragment()
                                        }
                                        navItemIndices[R.id.nav_my_library] -> {
                                            mainActivity.myLibraryContainer?.getCurrentFragment()
                                        }
                                        else -> null
                                    }
                                }
                                val fm2 = fm as? CategoryItemsFragment2
                                // A category screen is added unless the visible one already shows
                                // this category. When the visible fragment is not a
                                // CategoryItemsFragment2, fm2 is null and a screen is always
                                // added.
                                if(fm2?.category?.slug!=category.slug){
                                    videoPlayerFragment.addFragment(CategoryItemsFragment2.newInstance(category, "video_player_${category.slug}", videoPlayerFragment.sourceSection, sourceScreen = "VideoPlayer"), "j")
                                }
                            }
                        }
                    }
                    1 -> {
                        val videoPlayerFragment = host.similarSeriesListener.fragment
                        // This action requires both userComment and currentSeries. If either is
                        // null, a NullPointerException is thrown.
                        val comment = item.userComment!!
                        // A comment without a profile is logged as add_comment_clicked. Either
                        // way, openComments runs next.
                        val  isprofileEmpty = item.userComment?.profile==null
                        videoPlayerFragment.createEventBundle(videoPlayerFragment.currentSeries!!, if(isprofileEmpty) "add_comment_clicked" else "comment_clicked").apply {
                            putParam("is_curated_series", videoPlayerFragment.currentSeries?.isCuratedSeries)
                            putParam("search_query", videoPlayerFragment.searchQuery)
                            putParam("comment_id", comment.id)
                            putParam("auto_play_type", videoPlayerFragment.contentViewModel?.getTrackingName())
                            putParam("is_locked", videoPlayerFragment.currentSeries?.isLocked)
                        }.send()
                        videoPlayerFragment.openComments()
                    }
                    else -> {
                        val videoPlayerFragment = host.similarSeriesListener.fragment
                        // Nothing happens when the item has no show.
                        item.show?.let { show ->
                            AnalyticsLogger.buildEvent("show").apply {
                                putParam("status", "show_clicked")
                                putParam("source_screen", "video_player")
                                putParam("source_section", item.type)
                                putParam("series_id", videoPlayerFragment.currentSeries?.id)
                                putParam("video_id", videoPlayerFragment.currentVideo?.id)
                                putParam("auto_play_type", videoPlayerFragment.contentViewModel?.getTrackingName())
                                putParam("show_slug", show.slug)
                            }.send()
                            if(videoPlayerFragment.homeScreen?.isHomeLoaded()==true){
                                videoPlayerFragment.binding.motionLayout.transitionToState(R.id.bottom_player_state)
                            }else{
                                videoPlayerFragment.binding.mPlayer.pause()
                                videoPlayerFragment.homeScreen?.showLoading()
                            }
                            // When sourceScreen is "show", only the analytics and the player
                            // change run. No home item is added and no show screen is opened.
                            if(videoPlayerFragment.sourceScreen!="show"){
                                // The item is passed to the home screen before the show screen is
                                // added.
                                videoPlayerFragment.homeScreen?.addHomeItem(item)
                                videoPlayerFragment.addFragment(ShowDetailFragment.newInstance(show, "video_player", item.type, sourceScreen = "VideoPlayer"), "h")
                            }
                        }
                    }
                }
            }
        }
