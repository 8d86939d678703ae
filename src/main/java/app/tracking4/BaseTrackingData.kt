/*
 * Abstract base that gives Gson-parsed data one tracking list per JSON key, plus enabled and
 * hidden flags. Subclasses inherit these fields. copyTrackingFrom assigns every one of them from
 * another instance, so both objects then share the same list references. isTrackingDisabled
 * reports false here.
 */
package app.tracking4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

abstract class BaseTrackingData : TrackingProvider, Serializable {

    constructor()

    /**
     * Subclasses pass a view type here; tracking data keeps none.
     */
    constructor(@Suppress("UNUSED_PARAMETER") viewType: Int)

    /**
     * Filled from the key "tracking_data", or from "tracking" through alternate.
     */
    @SerializedName(value = "tracking_data", alternate = ["tracking"])
    @Expose
    override var trackingData: List<TrackingData>? = null

    @SerializedName("clever_tap_tracking")
    @Expose
    var clevertapTracking: List<TrackingData>? = null

    @SerializedName("apps_flyer_tracking")
    @Expose
    var appsFlyerTracking: List<TrackingData>? = null

    @SerializedName("app_events_metadata")
    @Expose
    var appEventsMetadata: List<TrackingData>? = null

    @SerializedName("firestore_tracking")
    @Expose
    var firestoreTracking: List<TrackingData>? = null

    @SerializedName("firebase_tracking")
    @Expose
    var firebaseTracking: List<TrackingData>? = null

    /**
     * enabled and hidden carry no Gson annotations and start false.
     */
    var enabled: Boolean = false

    var hidden: Boolean = false

    fun copyTrackingFrom(data: BaseTrackingData) {
        trackingData = data.trackingData
        clevertapTracking = data.clevertapTracking
        appsFlyerTracking = data.appsFlyerTracking
        appEventsMetadata = data.appEventsMetadata
        firestoreTracking = data.firestoreTracking
        firebaseTracking = data.firebaseTracking

        enabled = data.enabled
        hidden = data.hidden
    }

    /**
     * Fixed at false here. Because an override is open unless marked final, a subclass can
     * override it again.
     */
    override val isTrackingDisabled
        get() = false
}
