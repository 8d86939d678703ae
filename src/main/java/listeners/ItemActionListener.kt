package listeners

import com.elsator.android.views.commonAdapter.VideoItemsAdapter

/**
 * VideoItemsAdapter's single callback: (item or value, position or a negative signal code, the
 * row's holder when there is one).
 */
typealias ItemActionListener = (Any?, Int, VideoItemsAdapter.ViewHolder?) -> Unit
