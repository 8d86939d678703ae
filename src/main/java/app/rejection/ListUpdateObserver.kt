/*
 * Applies a changed video list to the series screen: type 4 deletes each video from storage, the
 * fragment's list and the adapter, then refreshes the empty state once; other types merge the list
 * in.
 */
package app.rejection

import androidx.lifecycle.Observer
import com.elsator.android.database.MapDBEntities
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.data.model.VideoContentUnit

/**
 * Observer for video list updates: type 4 deletes the received videos,
 * every other type merges the received list into the screen.
 */
class ListUpdateObserver(
    val fragment: SeriesInfoFragment,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(videoList: Any?) {
        // Null entries are dropped before use.
        val list = (videoList as List<VideoEntity?>).filterNotNull()
        if (type == 4) {
            val contentItems = fragment.contentItems
            for (video in list) {
                fragment.sharedViewModel?.delete(video)

                val iterator = contentItems.listIterator()
                while (iterator.hasNext()) {
                    // Only the first item with the same slug is removed; a video with no slug
                    // removes none.
                    val contentUnit = iterator.next() as VideoContentUnit
                    val videoSlug = video.slug
                    if (videoSlug != null && videoSlug == contentUnit.slug) {
                        iterator.remove()
                        break
                    }
                }
                fragment.adapter?.removeVideo(MapDBEntities.toVideoContentUnit(video))
            }
            fragment.updateEmptyState()
        } else {
            fragment.mergeVideoUnits(list)
        }
    }
}
