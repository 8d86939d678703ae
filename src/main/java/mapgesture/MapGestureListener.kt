package mapgesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.zomato.chatsdk.location.ui.ChatCustomMapView

/** A double tap zooms the map in one level around its centre. */
class MapGestureListener(private val mapView: ChatCustomMapView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val map = mapView.googleMap ?: return false
        map.animateCamera(CameraUpdateFactory.zoomIn())
        return true
    }
}
