package mapgesture

import android.view.ScaleGestureDetector
import com.google.android.gms.maps.CameraUpdateFactory
import com.zomato.chatsdk.location.ui.ChatCustomMapView
import kotlin.math.ln

/** Pinch zoom around the map's centre: doubling the finger distance zooms in one level. */
class MapScaleGestureListener(private val mapView: ChatCustomMapView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val map = mapView.googleMap ?: return false
        map.moveCamera(CameraUpdateFactory.zoomBy((ln(detector.scaleFactor.toDouble()) / ln(2.0)).toFloat()))
        return true
    }
}
