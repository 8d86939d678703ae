/*
 * Drives home feed video previews from horizontal list scrolling. When scrolling stops, it starts
 * playback in the first fully visible cell and selects the matching tab, unless that cell is
 * already playing. While scrolling, it releases the playing cell's player once less than 60
 * percent of its width is visible. Both callbacks do nothing while the feed view's playbackEnabled
 * flag is off.
 */
package home

import android.graphics.Rect
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.home.HomeFeedVideoView
import com.elsator.android.home.HomeFeedVideosView

class FeedScrollListener(
    @JvmField val feedView: HomeFeedVideosView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // A newState of 0 is the idle scroll state, so only a finished scroll can trigger
        // playback.
        if (!feedView.playbackEnabled || newState != 0) {
            return
        }
        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        val completelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // -1 means no item is fully visible, for example midway between two cards.
        if (completelyVisibleItemPosition == -1) {
            return
        }
        val findViewByPosition =
            layoutManager.findViewByPosition(completelyVisibleItemPosition) as? HomeFeedVideoView
        // This skips a cell that is already playing, so it is not restarted.
        if (findViewByPosition != null &&
            findViewByPosition.binding.playerView.player?.isPlaying == true
        ) {
            Log.d(
                "HomeFeedVideo",
                "onScroll Idle: play Position: " + completelyVisibleItemPosition + " video is already playing. Don't play/restart."
            )
        } else if (findViewByPosition != null) {
            // The tab index is assumed to match the adapter position.
            feedView.binding.tabLayout.getTabAt(completelyVisibleItemPosition)?.select()
            // Playback of that cell starts through the row's own playVideo.
            feedView.playVideo(completelyVisibleItemPosition)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!feedView.playbackEnabled) {
            return
        }
        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        // With dx above 0 the first visible cell is checked; otherwise the last one is.
        val findFirstVisibleItemPosition =
            if (dx > 0) layoutManager.findFirstVisibleItemPosition() else layoutManager.findLastVisibleItemPosition()
        val findViewByPosition =
            layoutManager.findViewByPosition(findFirstVisibleItemPosition) as? HomeFeedVideoView
        if (findViewByPosition != null &&
            findViewByPosition.binding.playerView.player?.isPlaying == true
        ) {
            val rect = Rect()
            val localVisibleRect = findViewByPosition.getLocalVisibleRect(rect)
            // The visible share is the visible width divided by the measured width, times 100. A
            // 1000-pixel cell showing 500 pixels gives 50, which is below 60, so the player is
            // released. If the cell has no visible part, the share is 0.
            if ((if (!localVisibleRect) 0.0 else rect.width().toDouble() / findViewByPosition.getMeasuredWidth() * 100.0) < 60.0) {
                Log.d(
                    "HomeFeedVideo",
                    "onScrolled: pause preview at Position: $findFirstVisibleItemPosition"
                )
                findViewByPosition.releasePlayer()
                return
            }
            return
        }
        // This log line is reached whenever the checked cell is missing or not playing.
        Log.d(
            "HomeFeedVideo",
            "onScroll Idle: pause Position: " + findFirstVisibleItemPosition + " video is not playing. Don't pause."
        )
    }
}
