/*
 * A popup screen tells the user how many premium series they are allowed, using the Config stored
 * in shared preferences. It zooms its card in on creation and records in preferences that the
 * free-series popup was shown. Only the done button logs an event before dismissing. The back key
 * dismisses without logging. Dismissal plays a 300 ms zoom-out and then finishes.
 * Companion.startActivity launches it with no extras.
 */
package com.elsator.android.views.videoActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.data.model.Config;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.utils.StatusBarUtil;
import com.elsator.android.views.base.BaseActivity;

import animation.AnimationUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PremiumSeriesGiftForYouActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onBackPressed() {
        // The root here is a card view; if it is absent, the zoom-out is skipped but the delayed
        // finish still runs.
        MaterialCardView materialCardView = (MaterialCardView) findViewById(R.id.rootContainer);
        if (materialCardView != null) {
            AnimationUtils2.animate(materialCardView, "ZOOM_OUT", 300L);
        }
        // The 300 ms delay matches the zoom-out duration, so the card animates before the activity
        // closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                PremiumSeriesGiftForYouActivity.this.finish();
            }
        }, 300);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Turning off the default transition leaves only the card's zoom-in as the opening
        // animation.
        overridePendingTransition(0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent));
        setContentView(R.layout.activity_non_premium_user_free_series);
        // As in the coins popup, only API 26 keeps the manifest orientation; every other level
        // requests unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.INSTANCE;
        // The stored config is read locally, with no network call, and it may be null.
        Config config = sharedPreferenceManager.getConfig();
        // With no stored config or allowance the title shows "0".
        int premiumSeriesAllowed = config != null && config.getPremiumSeriesAllowed() != null ? config.getPremiumSeriesAllowed() : 0;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.tvTitle);
        if (appCompatTextView != null) {
            // For example, premiumSeriesAllowed = 3 formats the title with "3".
            appCompatTextView.setText(getString(R.string.series_for_you_from_our_side, String.valueOf(premiumSeriesAllowed)));
        }
        MaterialCardView materialCardView = (MaterialCardView) findViewById(R.id.rootContainer);
        if (materialCardView != null) {
            AnimationUtils2.animate(materialCardView, "ZOOM_IN", 300L);
        }
        MaterialCardView materialCardView2 = (MaterialCardView) findViewById(R.id.rootContainer);
        if (materialCardView2 != null) {
            materialCardView2.setVisibility(View.VISIBLE);
        }
        // This runs on every creation of the activity, including recreations, and not only on the
        // first display.
        sharedPreferenceManager.setSameDateShownForFreeSeriesPopup();
        MaterialButton materialButton = (MaterialButton) findViewById(R.id.doneBtn);
        if (materialButton != null) {
            materialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The event is sent before dismissing, and only this button sends it; the back
                    // key goes straight to onBackPressed without logging.
                    EventsManager.INSTANCE.setEventName("premium_actions").addProperty("status", "daily_target_for_you_done_clicked").send();
                    PremiumSeriesGiftForYouActivity.this.onBackPressed();
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No extras are added, because onCreate takes everything it shows from stored preferences.
         */
        public final void startActivity(Context context) {
            context.startActivity(new Intent(context, PremiumSeriesGiftForYouActivity.class));
        }
    }
}
