/*
 * Handles install referrer broadcasts. onReceive hands the intent to sendEvent, which ignores
 * every action other than "com.android.vending.INSTALL_REFERRER", sets the event name
 * "install_referrer" on EventsManager, and logs each query parameter of the "referrer" extra.
 */
package com.elsator.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elsator.android.manager.EventsManager;

import kotlin.jvm.internal.Intrinsics;

public final class MyAppInstallReceiver extends BroadcastReceiver {
    private final void sendEvent(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        if (!TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) return;

        // Any exception from parsing the extra or from the null check is caught and printed, so it
        // never escapes onReceive.
        try {
            EventsManager.INSTANCE.setEventName("install_referrer");
            Uri uri = Uri.parse(intent.getStringExtra("referrer"));
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            for (String name : uri.getQueryParameterNames()) {
                // Each parameter is logged as "name : value" under the tag "install_referrer".
                String msg = name + " : " + uri.getQueryParameter(name);
                Log.d("install_referrer", msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        sendEvent(intent);
    }
}
