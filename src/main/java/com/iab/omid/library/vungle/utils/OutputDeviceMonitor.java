/*
 * Tracks whether an HDMI audio output is plugged in, using one static field shared by all callers.
 * registerHdmiReceiver subscribes to HDMI audio plug broadcasts, and each recognised broadcast
 * overwrites the field through setOutputDeviceStatus. getOutputDeviceStatus reports that field
 * only when the device category is CTV and reports UNKNOWN on every other category.
 */
package com.iab.omid.library.vungle.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.iab.omid.library.vungle.adsession.DeviceCategory;
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

public class OutputDeviceMonitor {
    /**
     * Starts as UNKNOWN until a broadcast or a direct setOutputDeviceStatus call changes it.
     */
    private static OutputDeviceStatus outputDeviceStatus = OutputDeviceStatus.UNKNOWN;
    public static OutputDeviceStatus getOutputDeviceStatus() {
        DeviceCategory deviceCategory = DeviceUtils.getDeviceCategory();
        if (deviceCategory != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        }
        return outputDeviceStatus;
    }

    public static OutputDeviceStatus setOutputDeviceStatus(OutputDeviceStatus status) {
        outputDeviceStatus = status;
        return status;
    }
    public static void registerHdmiReceiver(@NonNull Context input_context){
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
                    // A missing extra reads as -1, and like any value other than 0 or 1 it returns
                    // early, leaving the stored status unchanged.
                    int connected = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                    OutputDeviceStatus status;
                    if(connected == 0){
                        status = OutputDeviceStatus.NOT_DETECTED;
                    } else if(connected == 1) {
                        status = OutputDeviceStatus.UNKNOWN;
                    } else return;
                    // Plug state 0 stores NOT_DETECTED and plug state 1 stores UNKNOWN.
                    setOutputDeviceStatus(status);
                }
            }
        };
        input_context.registerReceiver(receiver,filter);
    }
}
