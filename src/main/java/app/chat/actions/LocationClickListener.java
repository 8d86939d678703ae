/*
 * Click listener for the share-location screen whose behaviour is set by its kind. Kind 0 logs an
 * event and fetches the device's last known location. Kind 1 sends the map camera's target
 * coordinates to the view model to load. Any other kind closes the screen, hides the keyboard and
 * logs the exit. When kind 1 finds no usable camera target, it logs an analytics event showing
 * which of the map, the camera position and the target was null.
 */
package app.chat.actions;

import android.view.View;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics3.Analytics;
import app.chat.ui2.LocationUpdatesListener;
import app.chat.ui2.LocationUtils;
import app.chat.ui3.ChatUiUtils;
import app.chat4.LocationViewModel;

public final class LocationClickListener implements View.OnClickListener {
  public final int kind;
  public final ChatSdkShareLocationActivity activity;

  public LocationClickListener(ChatSdkShareLocationActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    CameraPosition position;
    FusedLocationProviderClient locationClient;
    switch (kind) {
      case 0:
        Analytics.INSTANCE.logEventWithParams("LOCATION_MY_LOCATION_CLICKED", null, null, null, null);
        locationClient = this.activity.fusedLocationClient;
        // Without a location client nothing is fetched, although the click has already been
        // logged.
        if (locationClient != null) {
          ChatSdkShareLocationActivity shareActivity = this.activity;
          LocationUtils.fetchLastLocation(shareActivity, new LocationUpdatesListener(true, shareActivity), locationClient);
        }
        break;
      case 1:
        GoogleMap map = this.activity.googleMap;
        LatLng target;
        if (map != null) {
          position = map.getCameraPosition();
          if (position != null) {
            target = position.target;
            if (target != null) {
              LocationViewModel viewModel = this.activity.viewModel;
              if (viewModel != null) {
                // The camera target is the map point the camera is centred on, so this sends
                // whatever spot the user has moved the map to.
                viewModel.loadLocation(target.latitude, target.longitude);
              }

              // Returning here skips the failure report that follows.
              return;
            }
          }
        }

        // No usable camera target: report which part was missing
        position = null;
        Pair functionPair = new Pair("functionName", "sendLocationButtonOnClick");
        // The map and camera position are read again from the activity for each flag, so every
        // flag reflects the state at the moment it is logged.
        String value = String.valueOf(this.activity.googleMap == null);
        Pair mapNullPair = new Pair("isMapNull", value);
        map = this.activity.googleMap;
        if (map != null) {
          position = map.getCameraPosition();
        }

        value = String.valueOf(position == null);
        Pair cameraNullPair = new Pair("isCameraPositionNull", value);
        map = this.activity.googleMap;
        // The flag is also true when the map or the camera position is null. For example, a
        // present map with a null camera position logs isMapNull as "false", isCameraPositionNull
        // as "true" and LOCATION_TARGET_NULL as "true".
        boolean targetNull = false;
        if (map != null) {
          position = map.getCameraPosition();
          if (position != null) {
            target = position.target;
          } else {
            target = null;
          }
        } else {
          target = null;
        }

        if (target == null) {
          targetNull = true;
        }

        value = String.valueOf(targetNull);
        Pair targetNullPair = new Pair("LOCATION_TARGET_NULL", value);
        HashMap data = MapsKt.hashMapOf(new Pair[]{functionPair, mapNullPair, cameraNullPair, targetNullPair});
        Analytics.INSTANCE.logEvent("API_DATA_NOT_AVAILABLE", data);
        break;
      default:
        this.activity.onBackPressed();
        ChatUiUtils.hideKeyboardForActivity(this.activity, this.activity);
        Analytics.INSTANCE.logEventWithParams("LOCATION_ON_BACK_PRESSED", null, null, null, null);
    }

  }
}
