/*
 * Routes a click on a video unit to one of the adapter listener's actions, chosen by type. The
 * item and position passed along are fixed when the listener is built.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.SelfVideoAdapter

class VideoUnitClickListener(private val adapter: SelfVideoAdapter, private val position: Int, private val item: VideoContentUnit, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 removes, type 1 publishes, and any other value submits for review.
        when (type) {
            0 -> {
                adapter.listener.onRemoveContentClick(item, position)
            }

            1 -> {
                adapter.listener.onPublishContentClick(item, position)
            }

            else -> {
                adapter.listener.onSubmitForReviewClick(item, position)
            }
        }

    }

}
