/*
 * Fragment that hosts a chat map view and passes its own lifecycle calls on to that view, as a
 * Google Maps MapView needs from its host. The bundle from onCreate is kept and handed to the map
 * view once the view is built. onDestroyView only strips the map's child views, while the map view
 * itself is destroyed and dropped in onDestroy.
 */
package app.chat.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.elsator.android.R;
import com.zomato.chatsdk.location.ui.ChatCustomMapView;

public class ChatMapFragment extends Fragment {
    public ChatCustomMapView mapView;
    /**
     * Saved state from onCreate, kept because MapView.onCreate needs it but runs later, in
     * onCreateView.
     */
    public Bundle savedState;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.savedState = bundle;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.chat_order_fragment_map, viewGroup, false);
        ChatCustomMapView chatCustomMapView = (ChatCustomMapView) inflate.findViewById(R.id.mapview);
        // A map view left from an earlier view creation is destroyed before the new one replaces
        // it.
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
        this.mapView = chatCustomMapView;
        Bundle bundle2 = this.savedState;
        // MapView.onCreate relaxes StrictMode for the map's own setup and shows a Google Play
        // unavailable message when no map can be made.
        chatCustomMapView.onCreate(bundle2);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        MapView currentMapView = mapView;
        if (currentMapView != null) {
            currentMapView.onDestroy();
        }
        super.onDestroy();
        mapView = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        ViewGroup chatCustomMapView = this.mapView;
        if (chatCustomMapView != null && chatCustomMapView.getChildCount() > 0) {
            this.mapView.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public final void onLowMemory() {
        super.onLowMemory();
        MapView currentMapView = mapView;
        if (currentMapView != null) {
            currentMapView.onLowMemory();
        }
    }

    /**
     * Like onResume, onStart and onStop, this uses mapView directly, so it relies on onCreateView
     * having set it; mapView is only reset to null in onDestroy.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.mapView.onResume();
        this.mapView.setImportantForAccessibility(934890);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        this.mapView.onStart();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        this.mapView.onStop();
    }
}
