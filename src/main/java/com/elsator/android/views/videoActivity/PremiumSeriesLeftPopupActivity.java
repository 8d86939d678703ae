/*
 * Shows a transparent popup that zooms its root container in, fills in a heading, and closes
 * itself after two seconds or when tapped. Callers launch it through Companion.startActivity. Taps
 * and the timed runnable all go through onBackPressed, which starts a 300 ms zoom-out and posts
 * finish after the same delay, so the exit animation plays before the activity closes. The binding
 * field is set in onCreate before any listener or runnable is attached, and both methods throw if
 * it is still unset.
 */
package com.elsator.android.views.videoActivity;

import animation.AnimationUtils2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsator.android.R;
import com.elsator.android.databinding.PremiumSeriesLeftDialogBinding;
import com.elsator.android.utils.StatusBarUtil;
import com.elsator.android.views.base.BaseActivity;

public final class PremiumSeriesLeftPopupActivity extends BaseActivity {
    /**
     * Single shared instance that holds the launcher; the null argument only selects the public
     * marker constructor.
     */
    public static final Companion Companion = new Companion(null);
    private PremiumSeriesLeftDialogBinding binding;

    public static final class Companion {

        /**
         * Throws on a null context; the intent carries no extras, so the popup needs no input
         * data.
         */
        public final void startActivity(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, PremiumSeriesLeftPopupActivity.class));
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker, which is only used to make
         * this constructor callable from the static field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Runs 300 ms after onBackPressed starts the zoom-out, and this is the only place the activity
     * finishes itself.
     */
    private static final void finishActivity(PremiumSeriesLeftPopupActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Tapping the container behaves exactly like pressing back, so the same exit animation plays.
     */
    private static final void handleRootContainerClick(PremiumSeriesLeftPopupActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    private static final void handleRaysClick(PremiumSeriesLeftPopupActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    /**
     * Runs 2000 ms after onCreate; it does nothing once finish has been called. For example, a tap
     * at 500 ms finishes the activity at 800 ms, so this check is true at 2000 ms.
     */
    private static final void handleAutoDismiss(PremiumSeriesLeftPopupActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!this$0.isFinishing()) {
            this$0.onBackPressed();
        }
    }

    // Entry points of the click listeners and delayed runnables set in onCreate and onBackPressed.
    public static void dispatchRootContainerClick(PremiumSeriesLeftPopupActivity activity, View view) {
        handleRootContainerClick(activity, view);
    }

    public static void dispatchRaysClick(PremiumSeriesLeftPopupActivity activity, View view) {
        handleRaysClick(activity, view);
    }

    public static void dispatchFinish(PremiumSeriesLeftPopupActivity activity) {
        finishActivity(activity);
    }

    public static void dispatchAutoDismiss(PremiumSeriesLeftPopupActivity activity) {
        handleAutoDismiss(activity);
    }

    @Override
    public void onBackPressed() {
        // Null only if onCreate has not yet stored the binding, which ends in the throw below.
        PremiumSeriesLeftDialogBinding premiumSeriesLeftDialogBinding = this.binding;
        if (premiumSeriesLeftDialogBinding != null) {
            ConstraintLayout constraintLayout = premiumSeriesLeftDialogBinding.rootContainer;
            if (constraintLayout != null) {
                AnimationUtils2.animate(constraintLayout, "ZOOM_OUT", 300L);
            }
            // super.onBackPressed is not called, so the activity stays open until this delayed
            // finish, matching the 300 ms animation length.
            new Handler().postDelayed(() -> dispatchFinish(this), 300L);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Suppresses the window transition so the zoom-in is the only entry animation.
        overridePendingTransition(0, 0);
        // A fully transparent background, so the screen underneath stays visible around the popup.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the status bar transparent to match the window background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent));
        PremiumSeriesLeftDialogBinding inflate = PremiumSeriesLeftDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // Stored before setContentView and before any listener, because every later step reads the
        // field.
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // Android 8.0 (API 26) throws when a translucent activity requests an orientation, so the
        // call is skipped there.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        PremiumSeriesLeftDialogBinding premiumSeriesLeftDialogBinding = this.binding;
        if (premiumSeriesLeftDialogBinding != null) {
            View view = premiumSeriesLeftDialogBinding.rootContainer;
            if (view != null) {
                // The container fills the popup, so a tap almost anywhere dismisses it.
                view.setOnClickListener(v -> dispatchRootContainerClick(this, v));
            }
            premiumSeriesLeftDialogBinding = this.binding;
            if (premiumSeriesLeftDialogBinding != null) {
                View view2 = premiumSeriesLeftDialogBinding.ltRays;
                if (view2 != null) {
                    view2.setOnClickListener(v -> dispatchRaysClick(this, v));
                }
                premiumSeriesLeftDialogBinding = this.binding;
                if (premiumSeriesLeftDialogBinding != null) {
                    TextView textView = premiumSeriesLeftDialogBinding.tvHeading;
                    if (textView != null) {
                        // The heading is the formatted string resource with the fixed argument
                        // "4/3".
                        textView.setText(getString(R.string.daily_goal_series, new Object[]{"4/3"}));
                    }
                    premiumSeriesLeftDialogBinding = this.binding;
                    if (premiumSeriesLeftDialogBinding != null) {
                        ConstraintLayout constraintLayout = premiumSeriesLeftDialogBinding.rootContainer;
                        if (constraintLayout != null) {
                            // Starts the 300 ms zoom-in on the same container that onBackPressed
                            // later zooms out.
                            AnimationUtils2.animate(constraintLayout, "ZOOM_IN", 300L);
                        }
                        premiumSeriesLeftDialogBinding = this.binding;
                        if (premiumSeriesLeftDialogBinding != null) {
                            View view3 = premiumSeriesLeftDialogBinding.rootContainer;
                            if (view3 != null) {
                                view3.setVisibility(View.VISIBLE);
                            }
                            // Auto-dismiss timer; together with the 300 ms exit the popup stays
                            // about 2.3 seconds in total.
                            new Handler().postDelayed(() -> dispatchAutoDismiss(this), 2000);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
