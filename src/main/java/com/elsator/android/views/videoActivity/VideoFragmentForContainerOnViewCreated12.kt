/*
 * Wraps VideoFragmentForContainerOnViewCreated13 as the DoubleClick base's listener, adding
 * nothing.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.utils.doubleClick.DoubleClick

class VideoFragmentForContainerOnViewCreated12(o: VideoFragmentForContainerOnViewCreated13) :
    DoubleClick(o) {
}
