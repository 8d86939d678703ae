/*
 * Click listener for disclaimer views in an activity: type 0 hands the click to
 * DisclaimerHelper.handleClick, and any other type opens the disclaimer URL from string resources
 * with a VIEW intent.
 */
package app.disclaimer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elsator.android.R;

import java.lang.ref.WeakReference;

public final class DisclaimerClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    /**
     * The activity is held strongly for the listener's lifetime and serves both as the helper
     * argument and as the context that starts the intent.
     */
    public DisclaimerClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                DisclaimerHelper.handleClick(activity);
                return;
            default: {
                WeakReference reference = DisclaimerHelper.reference;
                // opens the disclaimer page in a browser
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(activity.getString(R.string.sdk_disclaimer_url))));
                return;
            }
        }
    }
}
