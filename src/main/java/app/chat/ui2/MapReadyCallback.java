/*
 * Finishes map setup once Google Maps delivers the map. It attaches scale and gesture detectors to
 * the fragment's map view, stores the GoogleMap on that view, initializes the Maps SDK with the
 * fragment's activity and then passes the map to the share-location callback.
 */
package app.chat.ui2;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.zomato.chatsdk.location.ui.ChatCustomMapView;

import app.chat.actions.ShareLocationMapCallback;
import mapgesture.MapGestureListener;
import mapgesture.MapScaleGestureListener;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final ChatMapFragment fragment;
    public final ShareLocationMapCallback callback;

    public MapReadyCallback(ChatMapFragment chatMapFragment, ShareLocationMapCallback shareLocationMapCallback) {
        this.fragment = chatMapFragment;
        this.callback = shareLocationMapCallback;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        ChatMapFragment chatMapFragment = this.fragment;
        ShareLocationMapCallback shareLocationMapCallback = this.callback;
        // Requires the fragment's onCreateView to have set mapView; otherwise this throws
        // NullPointerException.
        ChatCustomMapView chatCustomMapView = chatMapFragment.mapView;
        chatCustomMapView.scaleGestureDetector = new ScaleGestureDetector(chatCustomMapView.getContext(), new MapScaleGestureListener(chatCustomMapView));
        chatCustomMapView.gestureDetector = new GestureDetector(chatCustomMapView.getContext(), new MapGestureListener(chatCustomMapView));
        chatCustomMapView.googleMap = googleMap;
        FragmentActivity activity = chatMapFragment.getActivity();
        MapsInitializer.initialize(activity);
        // The callback runs last, so it sees a view whose detectors and map are already set.
        shareLocationMapCallback.onMapReady(googleMap);
    }
}
