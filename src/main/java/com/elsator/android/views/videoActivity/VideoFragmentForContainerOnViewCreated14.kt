/*
 * Wraps VideoFragmentForContainerOnViewCreated15 as the DoubleClick base's listener, adding
 * nothing.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.utils.doubleClick.DoubleClick

class VideoFragmentForContainerOnViewCreated14(o: VideoFragmentForContainerOnViewCreated15) :
    DoubleClick(o) {
}
