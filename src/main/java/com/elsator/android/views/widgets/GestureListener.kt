package com.elsator.android.views.widgets

import android.view.GestureDetector

/** The gesture listener CommonMotionLayout builds its detector with; it takes the default answers. */
class GestureListener : GestureDetector.SimpleOnGestureListener()
