/*
 * Hosts a PlayerFragment full screen and starts playback from one of two inputs: a "series" extra,
 * which goes straight to openSeries, or intent data, which is handed to ContentStates with a
 * SeriesOpenListener. openSeries reuses a PlayerFragment that is already attached, or else builds
 * a new one with SeriesPlayerMetaData and shows it in fragment_container_view. The HomeScreenView
 * methods are mostly empty stubs. addHomeItem passes the chosen item back through AppUtils2 and
 * then closes the activity. Back presses go through VideoPlayerBackCallback.
 */
package com.elsator.android.videoplayer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.analytics2.AppUtils2
import com.elsator.android.utils.StatusBarUtil
import app.container.BasePaymentActivity
import app.player2.PlayerFragment
import app.viewbinding.ActivityVideoPlayerBinding
import analytics4.ContentStates
import analytics4.FragmentUtils
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import player.callbacks.HomeScreenView
import player.callbacks.SeriesOpenListener
import player.callbacks.VideoPlayerBackCallback

class VideoPlayerActivity : BasePaymentActivity(), HomeScreenView {
    private lateinit var binding: ActivityVideoPlayerBinding
    private var series: Series? = null
    private var sourceScreen: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(AppUtils2.app, R.color.black))
        setContentView(binding.root)
        applyTopBarInsets(binding.root)  // 전 화면 status bar inset 처리

        // A "series" extra is played on every creation, including recreation. Intent data is
        // handled only when bundle is null, so a restored activity does not reopen its content.
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
            sourceScreen = intent.getStringExtra("source_screen")
            val sourceSection = intent.getStringExtra("source_section")
            // The empty mediaUrl makes hasMediaUrl false in a newly built fragment's metadata.
            openSeries(series = series, sourceScreen = sourceScreen, sourceSection = sourceSection, mediaUrl = "")
        } else if (bundle == null) {
            handleIntent(intent)
        }
        val onBackPressedCallback = VideoPlayerBackCallback(this)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only new intents that carry a data URI are handled. They are handled without a source
        // screen or section, so both are null.
        if (intent.data != null) {
            handleIntent(intent)
        }
    }

    /**
     * The home-screen queries report an empty, unloaded home with a page count of -1.
     */
    override fun getHomeItems(): List<HomeDataItem> {
        return emptyList()
    }

    override fun isHomeLoaded(): Boolean {
        return false
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun addHomeItem(showDataItem: HomeDataItem) {
        // The chosen item is stored in shared AppUtils2 state before finishing, so the screen
        // shown next can read it.
        AppUtils2.selectedHomeItem = showDataItem
        finish()
    }

    override fun getPageCount(): Int {
        return -1
    }

    override fun setEmptyStateVisible(visible: Boolean) {
    }

    private fun handleIntent(intent: Intent, sourceScreen: String? = null, sourceSection: String? = null) {
        ContentStates(this).handleIntent(intent, SeriesOpenListener(this, sourceScreen, sourceSection))
    }

    fun openSeries(series: Series? = null, sourceScreen: String? = null, sourceSection: String? = null, extra: String? = null, show: Show? = null, data: SeriesPlayerMetaData? = null, mediaUrl: String) {
        Log.d("openSeries", "Init adding player fragment")
        var isFragmentAlreadyInPlayerActivity = false
        // The fragment lookup runs only when at least one fragment is attached.
        if (supportFragmentManager.fragments.size > 0) {
            try {
                // This takes the first attached PlayerFragment. If an exception is thrown before
                // the flag is set, the flag stays false and a new fragment is added. If playSeries
                // throws after the flag is set, no new fragment is added.
                val playerFragment: PlayerFragment? = supportFragmentManager.fragments.find { it is PlayerFragment } as PlayerFragment?
                if (playerFragment != null) {
                    isFragmentAlreadyInPlayerActivity = true
                    // isFromNotification is true only when sourceScreen equals "from_notification"
                    // exactly.
                    playerFragment.playSeries(series, sourceScreen, sourceSection, extra, show, isFromNotification = sourceScreen == "from_notification")
                }
            } catch (e: Exception) { }
        }
        Log.d("openSeries", "Is player fragment already added - $isFragmentAlreadyInPlayerActivity")
        if (!isFragmentAlreadyInPlayerActivity) {
            Log.d("openSeries", "So adding player fragment")
            val isFromNotification = sourceScreen == "from_notification"
            // When data is given, its other fields are kept and only these three are replaced. A
            // mediaUrl of "" gives hasMediaUrl false, and "a" (length 1) gives true.
            val seriesPlayerMetaData = data?.copy(isFromNotification = isFromNotification, hasMediaUrl = mediaUrl.length > 0, mediaUrl = mediaUrl)
                ?: SeriesPlayerMetaData(isFromNotification = isFromNotification, hasMediaUrl = mediaUrl.length > 0, mediaUrl = mediaUrl)
            val playerFragment = PlayerFragment.newInstance(series, sourceScreen, sourceSection, extra, show, seriesPlayerMetaData)
            FragmentUtils.showFragment(R.id.fragment_container_view, supportFragmentManager, playerFragment, "t", false)
        } else {
            Log.d("openSeries", "Expanding player fragment")
        }
        // Both paths keep the screen on for the rest of this activity's life and set
        // AppUtils2.isPaused.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppUtils2.isPaused = true
    }
}
