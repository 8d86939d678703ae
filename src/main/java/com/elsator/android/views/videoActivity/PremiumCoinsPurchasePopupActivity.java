/*
 * A popup screen shows a coin count passed in through its launch intent. It zooms its root
 * container in when created and zooms it out before closing. Callers start it with the static
 * startActivity or Companion.startActivity, which store the count under the "coins" extra, and
 * onCreate reads it back. Taps on the root container or on the rays animation call onBackPressed,
 * so they dismiss the popup the same way the back key does.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.R;
import com.elsator.android.utils.StatusBarUtil;
import com.elsator.android.views.base.BaseActivity;

import animation.AnimationUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PremiumCoinsPurchasePopupActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onBackPressed() {
        // The null check means a layout without this view skips the zoom-out, but the delayed
        // finish below still runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.rootContainer);
        if (constraintLayout != null) {
            AnimationUtils2.animate(constraintLayout, "ZOOM_OUT", 300L);
        }
        // Finishing is delayed rather than immediate so the view stays on screen for the same 300
        // ms given to the animation above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                PremiumCoinsPurchasePopupActivity.this.finish();
            }
        }, 300);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing 0 for both animations turns off the default window transition, so only the
        // zoom-in started further down is seen.
        overridePendingTransition(0, 0);
        // A fully transparent background, so the screen behind shows around the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent));
        setContentView(R.layout.premium_coins_buy_dialog);
        // The orientation request is skipped only on API 26; every other level leaves the
        // orientation unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.rootContainer);
        if (constraintLayout != null) {
            // A tap anywhere on the container dismisses the popup through the same animated path
            // as the back key.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PremiumCoinsPurchasePopupActivity.this.onBackPressed();
                }
            });
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.ltRays);
        if (lottieAnimationView != null) {
            lottieAnimationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PremiumCoinsPurchasePopupActivity.this.onBackPressed();
                }
            });
        }
        // A missing extra gives 0, so the text then reads as zero coins; for example,
        // startActivity(context, 50) stores 50, and the string is formatted with "50".
        int intExtra = getIntent().getIntExtra("coins", 0);
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.tvGiftedCoins);
        if (appCompatTextView != null) {
            appCompatTextView.setText(getString(R.string.n_coins, String.valueOf(intExtra)));
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(R.id.rootContainer);
        if (constraintLayout2 != null) {
            // The zoom-in starts only after the text is set, so the count is already in place when
            // the container animates.
            AnimationUtils2.animate(constraintLayout2, "ZOOM_IN", 300L);
        }
        ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById(R.id.rootContainer);
        if (constraintLayout3 != null) {
            // The container is made visible whatever visibility the layout gives it.
            constraintLayout3.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                PremiumCoinsPurchasePopupActivity.this.isFinishing();
            }
        }, 4000);
    }

    /** The static form Kotlin callers use; same as Companion.startActivity. */
    public static void startActivity(Context context, int coins) {
        Companion.startActivity(context, coins);
    }

    /**
     * Holds the launcher that both static entry points share.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * This public constructor exists so the static field can build the companion; it ignores
         * the marker and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent for this activity and puts the count where onCreate reads it.
         */
        public final void startActivity(Context context, int i) {
            Intent intent = new Intent(context, PremiumCoinsPurchasePopupActivity.class);
            intent.putExtra("coins", i);
            context.startActivity(intent);
        }
    }
}
