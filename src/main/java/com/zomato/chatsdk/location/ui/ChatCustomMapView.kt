package com.zomato.chatsdk.location.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

/**
 * The share-location map. The map's own gestures are turned off by the screen; pinches and double
 * taps reach the detectors set here (MapReadyCallback installs them), which zoom around the
 * centre, where the picked location sits.
 */
class ChatCustomMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MapView(context, attrs) {

    @JvmField
    var scaleGestureDetector: ScaleGestureDetector? = null

    @JvmField
    var gestureDetector: GestureDetector? = null

    @JvmField
    var googleMap: GoogleMap? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleGestureDetector?.onTouchEvent(ev)
        gestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
