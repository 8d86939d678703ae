/*
 * Shows the premium introduction popup in a transparent window and reports each user step to the
 * shared EventsManager under the "premium_popup" event name. On creation it logs a viewed status.
 * It then wires two buttons. The back arrow logs and goes back. The buy-now button logs, publishes
 * a subscription-tab action on the RxBus with the popup named as its source, and finishes. Callers
 * launch it through the static Companion.
 */
package com.elsator.android.views.premiumPopups;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.enums.RxEventType;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.rx.RxBus;
import com.elsator.android.rx.RxEvent;
import com.elsator.android.utils.StatusBarUtil;
import com.elsator.android.views.base.BaseActivity;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PremiumPopupActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colour value 0 is fully transparent, so the window background lets whatever is
        // underneath show through the dialog layout.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        StatusBarUtil.setColor(this, 0);
        this.setContentView(R.layout.dialog_premium_introducing);
        // On API level 26 the orientation request is skipped entirely, so the activity keeps its
        // manifest setting there.
        if (Build.VERSION.SDK_INT != 26){
            // A value of -1 equals ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which leaves the
            // choice of orientation to the system.
            this.setRequestedOrientation(-1);
        }

        EventsManager.INSTANCE.setEventName("premium_popup").addProperty("status", "premium_popup_viewed").send();

        final ImageView backButton = (AppCompatImageView)this.findViewById(R.id.ivBack);
        // The layout may lack this view, so the listener is attached only when it is found.
        if (backButton != null) {
            backButton.setOnClickListener(
                    new View.OnClickListener() {
                public final void onClick(View it) {
                    EventsManager.INSTANCE.setEventName("premium_popup").addProperty("status", "premium_popup_back_clicked").send();
                    PremiumPopupActivity.this.onBackPressed();
                }
            }
            );
        }

        final Button buyNowButton = (MaterialButton)this.findViewById(R.id.buyNow);
        // If there is no buy-now button, onCreate ends here with only the back handling wired.
        if (buyNowButton == null) {
            return;
        }
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                EventsManager.INSTANCE.setEventName("premium_popup").addProperty("status", "premium_popup_buy_now_clicked").send();
                // The event is published before finish(), so a subscriber can switch to the
                // subscription tab as this popup closes.
                RxBus.INSTANCE.publish(new RxEvent.Action(RxEventType.SUBSCRIPTION_TAB, "premium_popup"));
                PremiumPopupActivity.this.finish();
            }
        });
    }

    /**
     * Static launcher holder, so callers start the popup without building the Intent themselves.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void startActivity(final Context context) {
            context.startActivity(new Intent(context, PremiumPopupActivity.class));
        }

        /**
         * Extra constructor taking a marker argument that is ignored; it exists only to create the
         * single static instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
