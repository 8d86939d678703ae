/*
 * Ties ForwardDoubleClickListener to the shared DoubleClick tap-detection base.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.utils.doubleClick.DoubleClick

class ForwardDoubleClick(listener: ForwardDoubleClickListener) : DoubleClick(listener)
