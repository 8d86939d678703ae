/*
 * Shows one workshop's detail screen and drives its actions: registering, following the host,
 * buying premium through Razorpay Checkout, and prompting an app update before a live session.
 * onCreate reads the workshop and source screen from the intent, asks the view model for fresh
 * details by slug, and wires the click handlers. Results arrive through the
 * WorkshopDetailModule.Listener callbacks this class implements, and those callbacks redraw the
 * screen through setWorkshopData. Buying runs as a chain: createOrder, onCreateOrderSuccess,
 * initiatePayment, onInitiatePaymentSuccess, startPayment, the Checkout result, verifyPayment,
 * then onVerifyPaymentSuccess, which marks the stored user premium and closes the screen. Most
 * steps log an analytics event with the workshop id, slug and source screen.
 */
package com.elsator.android.views.workshop;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.elsator.android.R;
import com.elsator.android.data.model.Config;
import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.PremiumItemPlan;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.VerifyPaymentRequestBody;
import com.elsator.android.data.model.Workshop;
import com.elsator.android.enums.RxEventType;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.manager.FirebaseRemoteConfigManager;
import com.elsator.android.manager.ImageManager;
import com.elsator.android.rx.RxBus;
import com.elsator.android.rx.RxEvent;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.utils.StatusBarUtil;
import com.elsator.android.utils.TimeUtils;
import com.elsator.android.views.base.ActivityViewModelFactory;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.commonAdapter.WorkshopTopicsAdapter;
import com.elsator.android.views.dialogs.CustomBottomSheetDialog;
import com.elsator.android.views.selfProfile.FragmentsContainerActivity;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class WorkshopActivity extends BaseActivity implements WorkshopDetailModule.Listener, PaymentResultWithDataListener {

    /**
     * Created in onCreate through a factory that receives this activity. Every call site checks it
     * for null, so a missing view model silently skips the request instead of failing.
     */
    private com.elsator.android.views.workshop.WorkshopDetailViewModel viewModel;

    /**
     * First set from the "workshop" intent extra, then replaced by the detail response.
     * setWorkshopData and every click handler read this field at the moment they run, so it must
     * be assigned before any redraw. Registration success changes it in place (enrolled flag and
     * link) rather than replacing it.
     */
    private Workshop workshop;

    /**
     * Taken from the "source_screen" extra and left null when that extra is absent. Events then
     * carry null, while fbEvent and fbPurchaseEvent receive "" in its place.
     */
    private String sourceScreen;

    /**
     * Premium plan from the stored Config, read once in onCreate. Its id chooses the order to
     * create (-1 without one), its discounted price is the checkout and analytics amount (0
     * without one), and its title names the checkout.
     */
    private PremiumItemPlan plan;

    /**
     * Countdown to the workshop's start. setCountDownTimer creates and starts it, and onDestroy
     * cancels and clears it.
     */
    private CountDownTimer cdTimer;

    /**
     * Set only in onInitiatePaymentSuccess and kept until the checkout reports back, because both
     * verify bodies need its elsator order and payment ids. If no payment was initiated, those ids
     * are sent as null.
     */
    private InitiatePaymentResponse initiatePaymentResponse;

    /**
     * Single shared instance that holds the screen's launch helper and the TAG getter.
     */
    public static final Companion Companion = new Companion(null);
    private static final String TAG = WorkshopActivity.class.getSimpleName();

    /**
     * Bottom sheet that asks for an app update. The positive button opens the store listing and
     * then dismisses; the negative button only dismisses. The join clicks and registration success
     * call it, and only for ongoing workshops whose min version code is above the fixed threshold.
     */
    public final void appUpdateDialog() {
        CustomBottomSheetDialog.Listener listener = new CustomBottomSheetDialog.Listener() {
            @Override
            public void onDone(CustomBottomSheetDialog view) {

                launchPlayStoreIntent();

                view.dismiss();
            }

            @Override
            public void onCancel(CustomBottomSheetDialog view) {

                view.dismiss();
            }
        };
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(R.layout.bs_dialog_alert, "App update is required to join workshop", "", Boolean.TRUE, getLayoutInflater(), this, true, true, getString(R.string.yes), getString(R.string.no), listener);

        // The shared listener's callback is empty, so closing the sheet by any route runs no
        // action of its own.
        dialog.setOnDismissListener(AppUpdateDismissListener.INSTANCE);
        dialog.show();
    }

    /**
     * Sends the opposite of the host's current state: isFollowed TRUE gives "unfollow", and FALSE
     * or null gives "follow". The local host is not changed here. onUserFollowUnfollowSuccess
     * copies the returned flag back, so after a failure the button still matches the host.
     */
    public final void followUnfollowUser(User user) {

        String action = Boolean.TRUE.equals(user.isFollowed()) ? "unfollow" : "follow";
        WorkshopDetailViewModel workshopDetailViewModel = this.viewModel;

        if (workshopDetailViewModel != null) {
            workshopDetailViewModel.followUnfollowUser(user, action);
        }
    }

    /**
     * These getters let the anonymous listeners and the timer read the current fields when they
     * fire, not values captured in onCreate, so a workshop loaded later is seen by earlier-wired
     * clicks.
     */
    public final CountDownTimer getCdTimer() {
        return this.cdTimer;
    }

    public final PremiumItemPlan getPlan() {
        return this.plan;
    }

    public final String getSourceScreen() {
        return this.sourceScreen;
    }

    public final WorkshopDetailViewModel getViewModel() {
        return this.viewModel;
    }

    public final Workshop getWorkshop() {
        return this.workshop;
    }

    // Opens the app's listing in the Play Store app if present, otherwise in the browser.
    private final void launchPlayStoreIntent() {

        // The market scheme is tried first. The https Play web page in the catch is the fallback
        // for devices where nothing handles it.
        StringBuilder marketUrl = new StringBuilder();

        marketUrl.append("market://details?id=");
        marketUrl.append(getPackageName());

        Uri marketUri = Uri.parse(marketUrl.toString());

        Intent goToMarket = new Intent("android.intent.action.VIEW", marketUri);

        // These two flags apply to every launch below, both the explicit Play Store launch and the
        // implicit one.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            PackageManager packageManager = getPackageManager();

            // Lists every activity that can view the market URI. An empty list skips the loop and
            // goes straight to the implicit launch.
            List<ResolveInfo> listQueryIntentActivities = packageManager.queryIntentActivities(goToMarket, 0);

            Iterator<ResolveInfo> it = listQueryIntentActivities.iterator();

            boolean launched = false;

            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                ResolveInfo next = it.next();
                ActivityInfo activityInfo = next.activityInfo;

                if (activityInfo == null) {
                    continue;
                }

                ApplicationInfo applicationInfo = activityInfo.applicationInfo;

                if (applicationInfo == null) {
                    continue;
                }

                String packageName = applicationInfo.packageName;

                // Only the Play Store app's package, com.android.vending, is accepted. Entries
                // without activity or application info are skipped.
                if (packageName == null || !packageName.equals("com.android.vending")) {
                    continue;
                }

                ActivityInfo activityInfo2 = next.activityInfo;

                // Pins the intent to that exact activity so no other handler or chooser can take
                // it. The new-task, reset-task and clear-top flags are added only for this
                // explicit launch.
                ComponentName componentName = new ComponentName(activityInfo2.applicationInfo.packageName, activityInfo2.name);

                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                goToMarket.setComponent(componentName);
                startActivity(goToMarket);

                launched = true;

                // Stops at the first match, so at most one launch happens inside the loop.
                break;
            }

            // With no Play Store match, the unpinned intent goes to whatever handles market URIs.
            // If nothing does, ActivityNotFoundException moves control to the browser fallback.
            if (!launched) {
                startActivity(goToMarket);
            }
        } catch (ActivityNotFoundException e) {

            // Builds the browser fallback with the same package id as a query parameter on the
            // Play web page.
            StringBuilder webUrl = new StringBuilder();

            webUrl.append("https://play.google.com/store/apps/details?id=");
            webUrl.append(getPackageName());

            Uri uri = Uri.parse(webUrl.toString());

            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before any findViewById, and the view model
        // must exist before the detail request below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_details);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusBar));

        // The intent's workshop is only a seed. Its slug starts the detail request, and it answers
        // clicks until onWorkshopDetailAPISuccess replaces it.
        if (getIntent().hasExtra("workshop")) {
            this.workshop = (Workshop) getIntent().getParcelableExtra("workshop");
        }

        if (getIntent().hasExtra("source_screen")) {
            this.sourceScreen = getIntent().getStringExtra("source_screen");
        }

        this.viewModel = new ViewModelProvider(this, new ActivityViewModelFactory(this)).get(WorkshopDetailViewModel.class);

        AppCompatImageView ivBack = (AppCompatImageView) findViewById(R.id.ivBack);

        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WorkshopActivity.this.onBackPressed();
                }
            });
        }

        // The plan is read only here, so config changes made while the screen is open are not seen
        // by the purchase flow.
        Config config = SharedPreferenceManager.INSTANCE.getConfig();

        this.plan = config != null ? config.getPlan() : null;

        UIComponentEmptyStates uIComponentEmptyStates = (UIComponentEmptyStates) findViewById(R.id.states);

        if (uIComponentEmptyStates != null) {
            // The progress state stays up until a detail callback either hides it or puts the
            // error message in its place.
            uIComponentEmptyStates.showProgress();
        }

        WorkshopDetailViewModel workshopDetailViewModel = this.viewModel;
        if (workshopDetailViewModel != null) {
            Workshop workshop = this.workshop;

            String slug;

            // With no workshop or no slug, the request is still sent with an empty slug. Its
            // result comes back through the same callbacks.
            if (workshop == null || (slug = workshop.getSlug()) == null) {
                slug = "";
            }

            workshopDetailViewModel.getWorkshopDetail(slug);
        }

        // Follow button. A host already followed must be confirmed through unfollowDialog; any
        // other state, including a null flag, follows at once. The follow path needs a loaded host
        // and throws NullPointerException without one.
        MaterialButton materialButton = (MaterialButton) findViewById(R.id.followBtn);

        if (materialButton != null) {
            materialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Workshop workshop = getWorkshop();
                    User host = workshop != null ? workshop.getHost() : null;

                    if (Boolean.TRUE.equals(host != null ? host.isFollowed() : null)) {
                        unfollowDialog();
                    } else {
                        Workshop workshop1 = getWorkshop();
                        User host1 = workshop1 != null ? workshop1.getHost() : null;
                        if (host1 == null) {
                            throw new NullPointerException();
                        }
                        followUnfollowUser(host1);
                    }
                }
            });
        }

        // Buy/register button with three outcomes. A known self user without premium starts a
        // purchase. Otherwise, an enrolled user only logs the click and may get the update sheet,
        // and a user not enrolled is registered.
        MaterialButton materialButton2 = (MaterialButton) findViewById(R.id.buyNowBtn);

        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    User selfUser = getSelfUser();

                    // A null self user does not count as non-premium, so it takes the
                    // register/join branch below.
                    if (selfUser != null && !selfUser.isPremium()) {

                        Workshop workshop = getWorkshop();
                        // Unlike the join card, this click is logged under "premium_actions" and
                        // also goes through sendToWebEngageAsWell.
                        EventsManager.INSTANCE.setEventName("premium_actions")
                                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                                .addProperty("status", "workshop_buy_now_clicked")
                                .addProperty("source_screen", getSourceScreen())
                                .sendToWebEngageAsWell().send();

                        WorkshopDetailViewModel workshopDetailViewModel = getViewModel();

                        if (workshopDetailViewModel != null) {

                            PremiumItemPlan premiumItemPlan = getPlan();
                            Integer planId;
                            int id;

                            // The plan id chooses what createOrder buys; without a plan or id, -1
                            // is sent. Example: a plan with id 7 sends createOrder(7).
                            if (premiumItemPlan != null && (planId = premiumItemPlan.getId()) != null) {
                                id = planId;
                            } else {
                                id = -1;
                            }

                            workshopDetailViewModel.createOrder(id);
                        }

                    } else {

                        Workshop workshop2 = getWorkshop();

                        // Enrolled branch. Nothing is started here beyond the event and, for an
                        // ongoing workshop, the version check that may open the update sheet.
                        if (workshop2 != null && workshop2.isEnrolled()) {

                            Workshop workshop3 = getWorkshop();
                            EventsManager.INSTANCE.setEventName("workshop_action")
                                    .addProperty("workshop_id", workshop3 != null ? workshop3.getId() : null)
                                    .addProperty("workshop_slug", workshop3 != null ? workshop3.getSlug() : null)
                                    .addProperty("status", "workshop_enroll_clicked")
                                    .addProperty("source_screen", getSourceScreen()).send();

                            Workshop workshop4 = getWorkshop();
                            String state;
                            // The state compare ignores case, so "Ongoing" and "ONGOING" match as
                            // well.
                            if (workshop4 != null && (state = workshop4.getState()) != null && StringsKt.equals(state, "ongoing", true)) {
                                Workshop workshop5 = getWorkshop();
                                // The live session needs a newer app version than this build.
                                if ((workshop5 != null ? (int) workshop5.getMinVersionCode() : 0) > 210010888) {
                                    appUpdateDialog();
                                }
                            }

                        } else {

                            // Not-enrolled branch. Registration goes to the view model, and the
                            // outcome returns in onWorkshopRegisteredSuccess or
                            // onWorkshopRegisteredFailure. A missing workshop throws before the
                            // call.
                            Workshop workshop6 = getWorkshop();
                            EventsManager.INSTANCE.setEventName("workshop_action")
                                    .addProperty("workshop_id", workshop6 != null ? workshop6.getId() : null)
                                    .addProperty("workshop_slug", workshop6 != null ? workshop6.getSlug() : null)
                                    .addProperty("status", "workshop_enroll_clicked")
                                    .addProperty("source_screen", getSourceScreen()).send();

                            WorkshopDetailViewModel workshopDetailViewModel2 = getViewModel();
                            if (workshopDetailViewModel2 != null) {
                                Workshop workshop7 = getWorkshop();
                                if (workshop7 == null) {
                                    throw new NullPointerException();
                                }
                                workshopDetailViewModel2.registerWorkshop(workshop7);
                            }
                        }
                    }
                }
            });
        }

        // The join card repeats the button's logic. The only difference is the purchase click
        // event, which is logged as "workshop_action" and is not sent through
        // sendToWebEngageAsWell.
        MaterialCardView materialCardView = (MaterialCardView) findViewById(R.id.btnJoinNow);

        if (materialCardView != null) {
            materialCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    User selfUser = getSelfUser();

                    if (selfUser != null && !selfUser.isPremium()) {

                        Workshop workshop = getWorkshop();
                        EventsManager.INSTANCE.setEventName("workshop_action")
                                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                                .addProperty("status", "workshop_buy_now_clicked")
                                .addProperty("source_screen", getSourceScreen()).send();

                        WorkshopDetailViewModel workshopDetailViewModel = getViewModel();

                        if (workshopDetailViewModel != null) {

                            PremiumItemPlan premiumItemPlan = getPlan();
                            Integer planId;
                            int id;

                            if (premiumItemPlan != null && (planId = premiumItemPlan.getId()) != null) {
                                id = planId;
                            } else {
                                id = -1;
                            }

                            workshopDetailViewModel.createOrder(id);
                        }

                    } else {

                        Workshop workshop2 = getWorkshop();

                        if (workshop2 != null && workshop2.isEnrolled()) {

                            Workshop workshop3 = getWorkshop();
                            EventsManager.INSTANCE.setEventName("workshop_action")
                                    .addProperty("workshop_id", workshop3 != null ? workshop3.getId() : null)
                                    .addProperty("workshop_slug", workshop3 != null ? workshop3.getSlug() : null)
                                    .addProperty("status", "workshop_enroll_clicked")
                                    .addProperty("source_screen", getSourceScreen()).send();

                            Workshop workshop4 = getWorkshop();
                            String state;

                            if (workshop4 != null && (state = workshop4.getState()) != null && StringsKt.equals(state, "ongoing", true)) {
                                Workshop workshop5 = getWorkshop();
                                // Uses the same int cast and threshold as the button handler. The
                                // sheet appears only when the workshop's min version code is above
                                // it; with no workshop the value is 0.
                                if ((workshop5 != null ? (int) workshop5.getMinVersionCode() : 0) > 210010888) {
                                    appUpdateDialog();
                                }
                            }

                        } else {

                            Workshop workshop6 = getWorkshop();
                            EventsManager.INSTANCE.setEventName("workshop_action")
                                    .addProperty("workshop_id", workshop6 != null ? workshop6.getId() : null)
                                    .addProperty("workshop_slug", workshop6 != null ? workshop6.getSlug() : null)
                                    .addProperty("status", "workshop_enroll_clicked")
                                    .addProperty("source_screen", getSourceScreen()).send();

                            WorkshopDetailViewModel workshopDetailViewModel2 = getViewModel();

                            if (workshopDetailViewModel2 != null) {
                                Workshop workshop7 = getWorkshop();
                                if (workshop7 == null) {
                                    throw new NullPointerException();
                                }
                                workshopDetailViewModel2.registerWorkshop(workshop7);
                            }
                        }
                    }
                }
            });
        }

        // The host avatar and the host name both log "workshop_host_clicked" and open the host's
        // profile through FragmentsContainerActivity with source "workshop". They need a loaded
        // host and throw NullPointerException without one.
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.ivUserImage);

        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Workshop workshop = getWorkshop();
                    EventsManager.INSTANCE.setEventName("workshop_action")
                            .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                            .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                            .addProperty("status", "workshop_host_clicked")
                            .addProperty("source_screen", getSourceScreen()).send();

                    FragmentsContainerActivity.Companion companion = FragmentsContainerActivity.Companion;
                    Workshop workshop2 = getWorkshop();

                    User host = workshop2 != null ? workshop2.getHost() : null;
                    if (host == null) {
                        throw new NullPointerException();
                    }

                    companion.startActivity(WorkshopActivity.this, host, "workshop", "");
                }
            });
        }

        // Same behaviour as the avatar click above.
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.tvUserName);

        if (appCompatTextView != null) {
            appCompatTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Workshop workshop = getWorkshop();
                    EventsManager.INSTANCE.setEventName("workshop_action")
                            .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                            .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                            .addProperty("status", "workshop_host_clicked")
                            .addProperty("source_screen", getSourceScreen()).send();

                    FragmentsContainerActivity.Companion companion = FragmentsContainerActivity.Companion;
                    Workshop workshop2 = getWorkshop();

                    User host = workshop2 != null ? workshop2.getHost() : null;
                    if (host == null) {
                        throw new NullPointerException();
                    }

                    companion.startActivity(WorkshopActivity.this, host, "workshop", "");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks and the onFinish reload, which would otherwise keep
        // touching this destroyed activity's views and view model. Setting the field to null drops
        // the reference.
        CountDownTimer countDownTimer = this.cdTimer;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        this.cdTimer = null;
    }

    @Override
    public void onCreateOrderFailure(int code, String message) {

        Workshop workshop = this.workshop;

        EventsManager.INSTANCE.setEventName("premium_actions")
                .addProperty("status", "workshop_completed_create_order_failed")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("source_screen", this.sourceScreen).addProperty("error_message", message)
                .addProperty("status_code", Integer.valueOf(code)).send();

        showToast(message, Toast.LENGTH_SHORT);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.preloader);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Second step. The created order goes straight to initiatePayment; the elsator order id and
     * slug are only logged here.
     */
    @Override
    public void onCreateOrderSuccess(CreateOrderResponse response) {
        Workshop workshop = this.workshop;
        EventsManager.INSTANCE.setEventName("premium_actions")
                .addProperty("status", "workshop_completed_create_order_success")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("source_screen", this.sourceScreen).addProperty("order_id", response.getElsatorOrderId())
                .addProperty("order_slug", response.getElsatorOrderSlug()).send();
        // Without a view model, the chain stops here after the event.
        WorkshopDetailViewModel workshopDetailViewModel = this.viewModel;
        if (workshopDetailViewModel != null) {
            workshopDetailViewModel.initiatePayment(response);
        }
    }

    @Override
    public void onInitiatePaymentFailure(int code, String message) {

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.preloader);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        showToast(message, Toast.LENGTH_SHORT);

        Workshop workshop = this.workshop;

        EventsManager.INSTANCE.setEventName("premium_actions")
                .addProperty("status", "workshop_completed_initiate_payment_failed")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("source_screen", this.sourceScreen).addProperty("error_message", message)
                .addProperty("status_code", Integer.valueOf(code)).send();
    }

    @Override
    public void onInitiatePaymentSuccess(InitiatePaymentResponse response) {

        // Stored before anything else, so the event below and the later Checkout callbacks read
        // this same response.
        this.initiatePaymentResponse = response;

        EventsManager eventsManager = EventsManager.INSTANCE;

        Workshop workshop = this.workshop;
        InitiatePaymentResponse initiatePaymentResponse = this.initiatePaymentResponse;

        eventsManager.setEventName("premium_actions")
                .addProperty("status", "workshop_completed_initiate_payment_success")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("source_screen", this.sourceScreen)
                .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse != null ? initiatePaymentResponse.getRazorpayOrderId() : null)
                .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse != null ? initiatePaymentResponse.getElsatorPaymentId() : null)
                .send();

        PremiumItemPlan premiumItemPlan = this.plan;
        Integer discountedPrice;
        int amount;

        // Amount is the plan's discounted price, or 0 without a plan or price. The same rule
        // appears in startPayment and onVerifyPaymentSuccess, so all three report one figure.
        // Example: price 499 gives fbEvent("payment_initiated", 499, "", source).
        if (premiumItemPlan != null && (discountedPrice = premiumItemPlan.getDiscountedPrice()) != null) {
            amount = discountedPrice;
        } else {
            amount = 0;
        }

        String str = this.sourceScreen;
        // A missing source screen is passed as "" here rather than null.
        eventsManager.fbEvent("payment_initiated", amount, "", str != null ? str : "");

        // Hands on the response just stored. Its razorpay order id and options shape the checkout.
        startPayment(response, this.sourceScreen);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Checkout reported success, but the payment still has to be verified, so the preloader shows
     * until a verify callback hides it. The body pairs the order and payment ids stored by
     * onInitiatePaymentSuccess with Razorpay's payment id, order id and signature, and sets the
     * success flag TRUE.
     */
    public final void onPaymentDone(String razorpayPaymentID, PaymentData paymentData) {

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.preloader);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        Workshop workshop = this.workshop;

        EventsManager.INSTANCE.setEventName("premium_actions")
                .addProperty("status", "workshop_completed_razorpay_payment_success")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("source_screen", this.sourceScreen)
                .addProperty("premium_item_razorpay_order_id", paymentData != null ? paymentData.getOrderId() : null)
                .addProperty("premium_item_razorpay_payment_id", paymentData != null ? paymentData.getPaymentId() : null)
                .send();

        WorkshopDetailViewModel workshopDetailViewModel = this.viewModel;

        if (workshopDetailViewModel != null) {

            InitiatePaymentResponse initiatePaymentResponse = this.initiatePaymentResponse;

            Integer elsatorOrderId = initiatePaymentResponse != null ? initiatePaymentResponse.getElsatorOrderId() : null;

            InitiatePaymentResponse initiatePaymentResponse2 = this.initiatePaymentResponse;

            Integer elsatorPaymentId = initiatePaymentResponse2 != null ? initiatePaymentResponse2.getElsatorPaymentId() : null;

            // A null paymentData sends null for all three Razorpay fields rather than failing.
            String paymentId2 = paymentData != null ? paymentData.getPaymentId() : null;

            String orderId2 = paymentData != null ? paymentData.getOrderId() : null;

            String signature2 = paymentData != null ? paymentData.getSignature() : null;

            workshopDetailViewModel.verifyPayment(new VerifyPaymentRequestBody(elsatorOrderId, elsatorPaymentId, "razorpay", Boolean.TRUE, paymentId2, orderId2, signature2, null, null, null));
        }
    }

    @Override
    public void onPaymentError(int errorCode, String errorMessage, PaymentData paymentData) {
        onPaymentFailed(errorCode, errorMessage, paymentData);
    }

    /**
     * Checkout error path. The preloader is hidden, any Razorpay ids in paymentData are logged,
     * and verifyPayment is still called with the success flag FALSE and no payment id, order id or
     * signature. If that result returns with isVerified not TRUE, onVerifyPaymentSuccess shows the
     * generic error toast.
     */
    public final void onPaymentFailed(int errorCode, String errorMessage, PaymentData paymentData) {

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.preloader);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        Workshop workshop = this.workshop;

        EventsManager.INSTANCE.setEventName("premium_actions")
                .addProperty("status", "workshop_completed_razorpay_payment_failed")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("source_screen", this.sourceScreen)
                .addProperty("premium_item_razorpay_order_id", paymentData != null ? paymentData.getOrderId() : null)
                .addProperty("premium_item_razorpay_payment_id", paymentData != null ? paymentData.getPaymentId() : null)
                .send();

        WorkshopDetailViewModel workshopDetailViewModel = this.viewModel;

        if (workshopDetailViewModel != null) {

            InitiatePaymentResponse initiatePaymentResponse = this.initiatePaymentResponse;

            Integer elsatorOrderId = initiatePaymentResponse != null ? initiatePaymentResponse.getElsatorOrderId() : null;

            InitiatePaymentResponse initiatePaymentResponse2 = this.initiatePaymentResponse;

            Integer elsatorPaymentId = initiatePaymentResponse2 != null ? initiatePaymentResponse2.getElsatorPaymentId() : null;

            workshopDetailViewModel.verifyPayment(new VerifyPaymentRequestBody(elsatorOrderId, elsatorPaymentId, "razorpay", Boolean.FALSE, null, null, null, null, null, null));
        }
    }

    @Override
    public void onPaymentSuccess(String p0, PaymentData paymentData) {
        onPaymentDone(p0, paymentData);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUserFollowUnfollowFailure(int code, String message, User user, String action) {
    }

    @Override
    public void onUserFollowUnfollowSuccess(User response, String action) {

        // Returns early once the activity is finishing, so a late reply neither touches the views
        // nor broadcasts.
        if (isFinishing()) {
            return;
        }

        Workshop workshop = this.workshop;

        if (workshop != null) {

            User host = workshop.getHost();

            if (host != null) {
                // Copies only the returned follow flag onto the held host, and setFollowBtn then
                // relabels the button from it. The RxBus event carries the returned user and the
                // unchanged action string.
                host.setFollowed(response.isFollowed());
            }
        }

        setFollowBtn();
        RxBus.INSTANCE.publish(new RxEvent.Action(RxEventType.FOLLOW_UNFOLLOW, response, action));
    }

    @Override
    public void onVerifyPaymentFailure(int code, String message) {

        // The preloader shown in onPaymentDone is hidden here.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.preloader);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // The message and status code are logged and the screen stays open. The stored user is not
        // marked premium on this path.
        showToast(message, Toast.LENGTH_SHORT);

        Workshop workshop = this.workshop;

        EventsManager.INSTANCE.setEventName("premium_actions")
                .addProperty("status", "workshop_completed_razorpay_payment_verified_failed")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("source_screen", this.sourceScreen).addProperty("error_message", message)
                .addProperty("status_code", Integer.valueOf(code)).sendToWebEngageAsWell().send();
    }

    @Override
    public void onVerifyPaymentSuccess(Order response) {

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.preloader);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Only an explicit TRUE counts as verified. FALSE or null takes the else branch, which
        // shows a generic toast.
        if (Boolean.TRUE.equals(response.isVerified())) {

            EventsManager eventsManager = EventsManager.INSTANCE;

            Workshop workshop = this.workshop;

            eventsManager.setEventName("premium_actions")
                    .addProperty("status", "workshop_completed_razorpay_payment_verified_success")
                    .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                    .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                    .addProperty("source_screen", this.sourceScreen)
                    .addProperty("premium_item_elsator_order_id", response.getElsatorOrderId())
                    .addProperty("premium_item_elsator_order_slug", response.getElsatorOrderSlug())
                    .sendToWebEngageAsWell().send();

            PremiumItemPlan premiumItemPlan = this.plan;
            Integer discountedPrice;
            int amount;

            if (premiumItemPlan != null && (discountedPrice = premiumItemPlan.getDiscountedPrice()) != null) {
                amount = discountedPrice;
            } else {
                amount = 0;
            }

            // The purchase event gets amount, slug and source screen, with "" for a missing slug
            // or source. Example: price 499, no slug and source "home" sends fbPurchaseEvent(499,
            // "", "home").
            Workshop workshop3 = this.workshop;
            String str;
            if (workshop3 == null || (str = workshop3.getSlug()) == null) {
                str = "";
            }

            String str2 = this.sourceScreen;

            eventsManager.fbPurchaseEvent(amount, str, str2 != null ? str2 : "");

            SharedPreferenceManager sharedPreferenceManagerInstance = SharedPreferenceManager.INSTANCE;

            // Marks the stored user premium and saves it back. With no stored user this is
            // skipped, and only the restart event and finish happen.
            User user = sharedPreferenceManagerInstance.getUser();

            if (user != null) {
                user.setPremium(true);
                sharedPreferenceManagerInstance.setUser(user);
            }

            // RESTART_APP goes out on RxBus before finish() closes this screen.
            RxBus.INSTANCE.publish(new RxEvent.Action(RxEventType.RESTART_APP));

            finish();

        } else {

            Workshop workshop4 = this.workshop;

            EventsManager.INSTANCE.setEventName("premium_actions")
                    .addProperty("status", "workshop_completed_razorpay_payment_verified_failed")
                    .addProperty("workshop_id", workshop4 != null ? workshop4.getId() : null)
                    .addProperty("workshop_slug", workshop4 != null ? workshop4.getSlug() : null)
                    .addProperty("source_screen", this.sourceScreen).sendToWebEngageAsWell().send();

            String string = getString(R.string.something_went_wrong);
            showToast(string, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onWorkshopDetailAPIFailure(int code, String message) {

        // Skipped while finishing. The error message replaces the empty-state title. The success
        // path is the only code here that makes the scroll content visible.
        if (isFinishing()) {
            return;
        }

        UIComponentEmptyStates uIComponentEmptyStates = (UIComponentEmptyStates) findViewById(R.id.states);

        if (uIComponentEmptyStates != null) {
            uIComponentEmptyStates.setEmptyStateTitleV2(message);
        }
    }

    @Override
    public void onWorkshopDetailAPISuccess(Workshop response) {

        if (isFinishing()) {
            return;
        }

        UIComponentEmptyStates uIComponentEmptyStates = (UIComponentEmptyStates) findViewById(R.id.states);

        if (uIComponentEmptyStates != null) {
            uIComponentEmptyStates.hideViewItself();
        }

        FrameLayout frameLayout = (NestedScrollView) findViewById(R.id.scrollCont);

        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }

        // Assigned before setWorkshopData, which reads this field, and before the
        // "workshop_viewed" event, so both use the fresh response and not the intent's copy. Every
        // reload, including the one at the end of the countdown, runs this path again.
        this.workshop = response;

        setWorkshopData();

        Workshop workshop = this.workshop;
        EventsManager.INSTANCE.setEventName("workshop_action")
                .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                .addProperty("status", "workshop_viewed").addProperty("source_screen", this.sourceScreen).send();
    }

    @Override
    public void onWorkshopRegisteredFailure(int code, String message) {
        if (isFinishing()) {
            return;
        }
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onWorkshopRegisteredSuccess(Workshop workshop) {
        if (isFinishing()) {
            return;
        }
        // Merges only two fields into the held workshop: enrolled becomes true, and the link comes
        // from the response. All other fields keep their loaded values, and setWorkshopData then
        // redraws labels such as "registered" or "join".
        Workshop workshop2 = this.workshop;
        if (workshop2 != null) {
            workshop2.setEnrolled(true);
        }
        Workshop workshop3 = this.workshop;
        if (workshop3 != null) {
            workshop3.setLink(workshop.getLink());
        }
        setWorkshopData();
        String state;
        // For an ongoing workshop with a link that needs a newer app version, the update sheet
        // opens right after registering.
        Workshop workshop4 = this.workshop;
        // Link and state are read from the response, and the min version code from the held
        // workshop. A null link skips the sheet.
        if (workshop.getLink() != null && (state = workshop.getState()) != null && StringsKt.equals(state, "ongoing", true)
                && (workshop4 != null ? (int) workshop4.getMinVersionCode() : 0) > 210010888) {
            appUpdateDialog();
        }
        // The RxBus event carries the response itself, not the merged local copy.
        RxBus.INSTANCE.publish(new RxEvent.Action(RxEventType.WORKSHOP_REGISTERED, workshop));
    }

    public final void setCdTimer(CountDownTimer countDownTimer) {
        this.cdTimer = countDownTimer;
    }

    /**
     * Counts down from now to the workshop's start in one-second ticks, writing the remaining time
     * into tvTimer on each tick. At zero it shows progress and requests the detail again by slug;
     * the reloaded detail redraws the screen and may start a new countdown. Example: a start 90
     * seconds away gives diffTime 90000 and about 90 ticks.
     */
    public final void setCountDownTimer() {

        Workshop workshop = this.workshop;

        String startTime = workshop != null ? workshop.getStartTime() : null;

        if (CommonUtil.INSTANCE.textIsNotEmpty(startTime)) {

            Calendar calendarCurrentTime = Calendar.getInstance();

            Calendar calendarStartTime = TimeUtils.string2Calendar(startTime);

            // Milliseconds until start. Android's CountDownTimer calls onFinish right away for a
            // value of zero or less, which leads straight to a reload.
            long diffTime = calendarStartTime.getTimeInMillis() - calendarCurrentTime.getTimeInMillis();

            this.cdTimer = new CountDownTimer(diffTime, 1000L) {

                @Override
                public void onFinish() {

                    UIComponentEmptyStates uIComponentEmptyStates = (UIComponentEmptyStates) WorkshopActivity.this.findViewById(R.id.states);

                    if (uIComponentEmptyStates != null) {
                        uIComponentEmptyStates.showProgress();
                    }

                    WorkshopDetailViewModel viewModel = getViewModel();

                    if (viewModel != null) {
                        Workshop workshop = getWorkshop();
                        String slug;
                        if (workshop == null || (slug = workshop.getSlug()) == null) {
                            slug = "";
                        }
                        viewModel.getWorkshopDetail(slug);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {

                    AppCompatTextView appCompatTextView = (AppCompatTextView) WorkshopActivity.this.findViewById(R.id.tvTimer);

                    if (appCompatTextView != null) {
                        appCompatTextView.setText(CommonUtil.INSTANCE.getTimeRemaining(millisUntilFinished));
                    }
                }
            };
        }

        // With an empty start time no new timer is made, and whatever cdTimer already holds is
        // started.
        CountDownTimer countDownTimer = this.cdTimer;

        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * The label follows the host's flag. TRUE shows R.string.following; FALSE, null or no host
     * shows R.string.follow.
     */
    public final void setFollowBtn() {

        Workshop workshop = this.workshop;

        User host = workshop != null ? workshop.getHost() : null;

        if (Boolean.TRUE.equals(host != null ? host.isFollowed() : null)) {

            MaterialButton materialButton = (MaterialButton) findViewById(R.id.followBtn);

            if (materialButton != null) {
                materialButton.setText(getString(R.string.following));
            }

            return;
        }

        MaterialButton materialButton2 = (MaterialButton) findViewById(R.id.followBtn);

        if (materialButton2 != null) {
            materialButton2.setText(getString(R.string.follow));
        }
    }

    public final void setPlan(PremiumItemPlan premiumItemPlan) {

        this.plan = premiumItemPlan;
    }

    public final void setSourceScreen(String sourceScreen) {

        this.sourceScreen = sourceScreen;
    }

    public final void setViewModel(WorkshopDetailViewModel workshopDetailViewModel) {

        this.viewModel = workshopDetailViewModel;
    }

    public final void setWorkshop(Workshop workshop) {

        this.workshop = workshop;
    }

    /**
     * Redraws the whole screen from the held workshop. It runs after each detail load and after
     * registration. It picks the timer text from enrollment, state and time left, fills the host
     * and workshop text, tints accents with the workshop color, chooses button labels from premium
     * status and enrollment, and shows up to three attendee avatars.
     */
    public final void setWorkshopData() {
        ImageManager imageManager = ImageManager.INSTANCE;

        AppCompatImageView ivTopImage = (AppCompatImageView) findViewById(R.id.ivTopImage);
        Workshop workshop = this.workshop;
        imageManager.loadImage(ivTopImage, workshop != null ? workshop.getImage() : null);

        // Days, hours and minutes left until the workshop starts.
        ArrayList diffTimeItems = new ArrayList();
        CommonUtil commonUtil = CommonUtil.INSTANCE;

        long diffTime;

        Workshop workshop1 = this.workshop;
        // With a start time, diffTime is start minus now and diffTimeItems holds its parts.
        // Without one, diffTime is 0 and the list stays empty.
        if (commonUtil.textIsNotEmpty(workshop1 != null ? workshop1.getStartTime() : null)) {
            Calendar calendarCurrentTime = Calendar.getInstance();
            Workshop workshop2 = this.workshop;
            Calendar calendarString2Calendar = TimeUtils.string2Calendar(workshop2 != null ? workshop2.getStartTime() : null);

            long timeInMillis = calendarCurrentTime.getTimeInMillis();

            diffTime = calendarString2Calendar.getTimeInMillis() - timeInMillis;

            diffTimeItems = commonUtil.getDiffTimeItems(diffTime);

            Log.d("diff", String.valueOf(diffTime));
        } else {
            diffTime = 0L;
        }

        Workshop workshop2 = this.workshop;

        // Enrolled users see the enrolled badge. Ongoing shows green "live"; ended shows the ended
        // text in the workshop color; anything else shows the countdown block. Example: a start 2
        // hours ahead gives diffTime 7200000, so setCountDownTimer runs; zero or less shows "live"
        // instead.
        if (workshop2 != null && workshop2.isEnrolled()) {

            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.tvTitle0);

            if (appCompatTextView != null) {
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_enrolled, 0);
            }

            Workshop workshop3 = this.workshop;
            String state;
            // In the ongoing and ended branches, cont0 and seperator0 keep whatever visibility
            // they already had.
            if (workshop3 != null && (state = workshop3.getState()) != null && StringsKt.equals(state, "ongoing", true)) {

                AppCompatTextView appCompatTextView8 = (AppCompatTextView) findViewById(R.id.tvTimer);

                if (appCompatTextView8 != null) {
                    appCompatTextView8.setText(getString(R.string.live));
                }

                AppCompatTextView appCompatTextView9 = (AppCompatTextView) findViewById(R.id.tvTimer);

                if (appCompatTextView9 != null) {
                    appCompatTextView9.setTextColor(Color.parseColor("#29CE43"));
                }
            } else {

                Workshop workshop4 = this.workshop;
                String state1;

                if (workshop4 != null && (state1 = workshop4.getState()) != null && StringsKt.equals(state1, "ended", true)) {

                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById(R.id.tvTimer);

                    if (appCompatTextView2 != null) {
                        appCompatTextView2.setText(getString(R.string.workshop_ended));
                    }

                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) findViewById(R.id.tvTimer);

                    if (appCompatTextView3 != null) {

                        Workshop workshop5 = this.workshop;

                        appCompatTextView3.setTextColor(Color.parseColor(workshop5 != null ? workshop5.getColor() : null));
                    }
                } else {

                    ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.cont0);

                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(View.VISIBLE);
                    }

                    View viewFindViewById = findViewById(R.id.seperator0);

                    if (viewFindViewById != null) {
                        viewFindViewById.setVisibility(View.VISIBLE);
                    }

                    if (diffTime > 0L) {
                        setCountDownTimer();

                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) findViewById(R.id.tvTimer);

                        if (appCompatTextView4 != null) {

                            Workshop workshop5 = this.workshop;

                            appCompatTextView4.setTextColor(Color.parseColor(workshop5 != null ? workshop5.getColor() : null));
                        }
                    } else {

                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) findViewById(R.id.tvTimer);

                        if (appCompatTextView5 != null) {
                            appCompatTextView5.setText(getString(R.string.live));
                        }

                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) findViewById(R.id.tvTimer);

                        if (appCompatTextView6 != null) {
                            appCompatTextView6.setTextColor(Color.parseColor("#29CE43"));
                        }
                    }

                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) findViewById(R.id.tvTitle0);

                    Workshop workshop6 = this.workshop;

                    // Only this branch tints the badge drawable with the workshop color.
                    TextViewCompat.setCompoundDrawableTintList(appCompatTextView7, ColorStateList.valueOf(Color.parseColor(workshop6 != null ? workshop6.getColor() : null)));
                }
            }
        } else {

            // Not enrolled, so the badge is removed. Ongoing and ended show their text with the
            // container visible. Otherwise the container is hidden, and the text says how long
            // until the workshop goes live.
            AppCompatTextView appCompatTextView10 = (AppCompatTextView) findViewById(R.id.tvTitle0);

            if (appCompatTextView10 != null) {
                appCompatTextView10.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            Workshop workshop7 = this.workshop;
            String state5;

            if (workshop7 != null && (state5 = workshop7.getState()) != null && StringsKt.equals(state5, "ongoing", true)) {

                AppCompatTextView appCompatTextView11 = (AppCompatTextView) findViewById(R.id.tvTimer);

                if (appCompatTextView11 != null) {
                    appCompatTextView11.setText(getString(R.string.live));
                }

                AppCompatTextView appCompatTextView12 = (AppCompatTextView) findViewById(R.id.tvTimer);

                if (appCompatTextView12 != null) {
                    appCompatTextView12.setTextColor(Color.parseColor("#29CE43"));
                }

                ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(R.id.cont0);

                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(View.VISIBLE);
                }

                View viewFindViewById2 = findViewById(R.id.seperator0);

                if (viewFindViewById2 != null) {
                    viewFindViewById2.setVisibility(View.VISIBLE);
                }
            } else {

                Workshop workshop8 = this.workshop;
                String state4;

                if (workshop8 != null && (state4 = workshop8.getState()) != null && StringsKt.equals(state4, "ended", true)) {

                    AppCompatTextView appCompatTextView13 = (AppCompatTextView) findViewById(R.id.tvTimer);

                    if (appCompatTextView13 != null) {
                        appCompatTextView13.setText(getString(R.string.workshop_ended));
                    }

                    AppCompatTextView appCompatTextView14 = (AppCompatTextView) findViewById(R.id.tvTimer);

                    if (appCompatTextView14 != null) {

                        Workshop workshop9 = this.workshop;

                        appCompatTextView14.setTextColor(Color.parseColor(workshop9 != null ? workshop9.getColor() : null));
                    }

                    ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById(R.id.cont0);

                    if (constraintLayout3 != null) {
                        constraintLayout3.setVisibility(View.VISIBLE);
                    }

                    View viewFindViewById3 = findViewById(R.id.seperator0);

                    if (viewFindViewById3 != null) {
                        viewFindViewById3.setVisibility(View.VISIBLE);
                    }
                } else {

                    ConstraintLayout constraintLayout4 = (ConstraintLayout) findViewById(R.id.cont0);

                    if (constraintLayout4 != null) {
                        constraintLayout4.setVisibility(View.GONE);
                    }

                    View viewFindViewById4 = findViewById(R.id.seperator0);

                    if (viewFindViewById4 != null) {
                        viewFindViewById4.setVisibility(View.GONE);
                    }

                    // Picks the largest non-zero unit. Example: [0, 0, 5] gives "05 m" in
                    // workshop_live_in_n_time, [0, 3, 20] gives "03 hr", and [2, 4, 0] gives "2"
                    // in workshop_live_in_n_days. Hours and minutes are zero-padded to two digits;
                    // days are not.
                    if (((int) ((Number) diffTimeItems.get(0)).longValue()) == 0) {

                        if (((int) ((Number) diffTimeItems.get(1)).longValue()) == 0) {

                            String minutesText = String.format("%02d", diffTimeItems.get(2)) + " m";

                            AppCompatTextView appCompatTextView16 = (AppCompatTextView) findViewById(R.id.tvTimer);

                            if (appCompatTextView16 != null) {
                                appCompatTextView16.setText(getString(R.string.workshop_live_in_n_time, minutesText));
                            }
                        } else {

                            String hoursText = String.format("%02d", diffTimeItems.get(1)) + " hr";

                            AppCompatTextView appCompatTextView15 = (AppCompatTextView) findViewById(R.id.tvTimer);

                            if (appCompatTextView15 != null) {
                                appCompatTextView15.setText(getString(R.string.workshop_live_in_n_time, hoursText));
                            }
                        }
                    } else {

                        AppCompatTextView appCompatTextView17 = (AppCompatTextView) findViewById(R.id.tvTimer);

                        if (appCompatTextView17 != null) {
                            appCompatTextView17.setText(getString(R.string.workshop_live_in_n_days, String.valueOf(((Number) diffTimeItems.get(0)).longValue())));
                        }
                    }
                }
            }
        }

        AppCompatTextView appCompatTextView18 = (AppCompatTextView) findViewById(R.id.tvSubText1);

        if (appCompatTextView18 != null) {
            Workshop workshop10 = this.workshop;
            appCompatTextView18.setText(workshop10 != null ? workshop10.getDescription() : null);
        }

        Workshop workshop11 = this.workshop;
        String startTime;

        if (workshop11 == null || (startTime = workshop11.getStartTime()) == null) {
            startTime = "";
        }

        Log.d("startTime", startTime);

        AppCompatTextView appCompatTextView19 = (AppCompatTextView) findViewById(R.id.tvDate);

        if (appCompatTextView19 != null) {
            Workshop workshop12 = this.workshop;
            appCompatTextView19.setText(TimeUtils.getDisplayTimeV2(workshop12 != null ? workshop12.getStartTime() : null));
        }

        AppCompatTextView appCompatTextView20 = (AppCompatTextView) findViewById(R.id.tvTime);

        if (appCompatTextView20 != null) {
            Workshop workshop12 = this.workshop;
            appCompatTextView20.setText(TimeUtils.getDisplayTime(workshop12 != null ? workshop12.getStartTime() : null));
        }

        AppCompatTextView appCompatTextView21 = (AppCompatTextView) findViewById(R.id.tvWorkshopTitle);

        if (appCompatTextView21 != null) {
            Workshop workshop12 = this.workshop;
            appCompatTextView21.setText(workshop12 != null ? workshop12.getTitle() : null);
        }

        AppCompatTextView appCompatTextView22 = (AppCompatTextView) findViewById(R.id.tvUserName1);

        Workshop workshop13 = this.workshop;
        User host = workshop13 != null ? workshop13.getHost() : null;
        appCompatTextView22.setText(getString(R.string.by_user, host != null ? host.getName() : null));

        AppCompatTextView appCompatTextView23 = (AppCompatTextView) findViewById(R.id.tvUserName);

        if (appCompatTextView23 != null) {
            Workshop workshop14 = this.workshop;
            User host1 = workshop14 != null ? workshop14.getHost() : null;
            appCompatTextView23.setText(host1 != null ? host1.getName() : null);
        }

        AppCompatTextView appCompatTextView24 = (AppCompatTextView) findViewById(R.id.tvUserStatus);

        if (appCompatTextView24 != null) {
            Workshop workshop14 = this.workshop;
            User host1;
            String status;
            String trimmedStatus;
            // The status is trimmed, and the view gets null when there is no host or status. The
            // bio below is trimmed too but falls back to "".
            if (workshop14 != null && (host1 = workshop14.getHost()) != null && (status = host1.getStatus()) != null) {
                trimmedStatus = StringsKt.trim(status).toString();
            } else {
                trimmedStatus = null;
            }
            appCompatTextView24.setText(trimmedStatus);
        }

        AppCompatTextView appCompatTextView25 = (AppCompatTextView) findViewById(R.id.tvAboutUserLabel);

        if (appCompatTextView25 != null) {
            Workshop workshop14 = this.workshop;
            User host1 = workshop14 != null ? workshop14.getHost() : null;
            appCompatTextView25.setText(getString(R.string.about_user, host1 != null ? host1.getName() : null));
        }

        AppCompatTextView appCompatTextView26 = (AppCompatTextView) findViewById(R.id.tvUserBio);

        if (appCompatTextView26 != null) {
            String bioText = "";
            Workshop workshop14 = this.workshop;
            if (workshop14 != null) {
                User host1 = workshop14.getHost();
                if (host1 != null) {
                    String bio = host1.getBio();
                    if (bio != null) {
                        bioText = StringsKt.trim(bio).toString();
                    }
                }
            }
            appCompatTextView26.setText(bioText);
        }

        AppCompatImageView ivUserImage = (AppCompatImageView) findViewById(R.id.ivUserImage);
        Workshop workshop15 = this.workshop;
        User host2 = workshop15 != null ? workshop15.getHost() : null;
        imageManager.loadImage(ivUserImage, host2 != null ? host2.getAvatar() : null);

        Workshop workshop16 = this.workshop;
        ArrayList<String> topics = workshop16 != null ? workshop16.getTopics() : null;

        // Topics are required. A workshop without a topics list throws before the adapter is made.
        if (topics == null) {
            throw new NullPointerException();
        }

        Workshop workshop17 = this.workshop;
        String color = workshop17 != null ? workshop17.getColor() : null;

        // The adapter receives the workshop color with the topics. Each redraw replaces the old
        // adapter with a fresh one.
        WorkshopTopicsAdapter workshopTopicsAdapter = new WorkshopTopicsAdapter(this, topics, color);

        RecyclerView rcvTopics = (RecyclerView) findViewById(R.id.rcvTopics);

        if (rcvTopics != null) {
            rcvTopics.setAdapter(workshopTopicsAdapter);
        }

        RecyclerView rcvTopics2 = (RecyclerView) findViewById(R.id.rcvTopics);

        if (rcvTopics2 != null) {
            rcvTopics2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // Relabels the follow button from the host's flag on every redraw.
        setFollowBtn();

        AppCompatTextView tvDuration = (AppCompatTextView) findViewById(R.id.tvDuration);

        if (tvDuration != null) {
            Workshop workshop18 = this.workshop;
            // TimeUtils formats the duration; the value is 0 when there is no workshop.
            tvDuration.setText(TimeUtils.getFormmatedTimeFromMilliseconds(this, workshop18 != null ? workshop18.getDuration() : 0));
        }

        // The dots, the date, time and duration icons, and the buy button are all tinted with the
        // same workshop color string through Color.parseColor.
        View vDot0 = findViewById(R.id.vDot0);

        if (vDot0 != null) {
            Workshop workshop18 = this.workshop;
            vDot0.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        View vDot1 = findViewById(R.id.vDot1);

        if (vDot1 != null) {
            Workshop workshop18 = this.workshop;
            vDot1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        View vDot = findViewById(R.id.vDot);

        if (vDot != null) {
            Workshop workshop18 = this.workshop;
            vDot.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        View vDot2 = findViewById(R.id.vDot2);

        if (vDot2 != null) {
            Workshop workshop18 = this.workshop;
            vDot2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        AppCompatImageView ivDate = (AppCompatImageView) findViewById(R.id.ivDate);

        if (ivDate != null) {
            Workshop workshop18 = this.workshop;
            ivDate.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        AppCompatImageView ivTime = (AppCompatImageView) findViewById(R.id.ivTime);

        if (ivTime != null) {
            Workshop workshop18 = this.workshop;
            ivTime.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        AppCompatImageView ivDuration = (AppCompatImageView) findViewById(R.id.ivDuration);

        if (ivDuration != null) {
            Workshop workshop18 = this.workshop;
            ivDuration.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        MaterialButton buyNowBtn = (MaterialButton) findViewById(R.id.buyNowBtn);

        if (buyNowBtn != null) {
            Workshop workshop18 = this.workshop;
            buyNowBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(workshop18 != null ? workshop18.getColor() : null)));
        }

        // Button setup splits on premium status the same way the click handlers do. A known
        // non-premium user sees the unlock variant; everyone else, including a null self user,
        // sees the register/join variant.
        User selfUser = getSelfUser();

        if (selfUser != null && !selfUser.isPremium()) {

            MaterialButton buyNowBtn1 = (MaterialButton) findViewById(R.id.buyNowBtn);
            if (buyNowBtn1 != null) {
                buyNowBtn1.setIconTint(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            }

            Workshop workshop19 = this.workshop;
            String state3;

            // For non-premium users, an ended workshop hides both controls. Otherwise both show,
            // the small label reads "unlock", and the play icon is hidden.
            if (workshop19 != null && (state3 = workshop19.getState()) != null && StringsKt.equals(state3, "ended", true)) {
                MaterialButton buyNowBtn2 = (MaterialButton) findViewById(R.id.buyNowBtn);
                if (buyNowBtn2 != null) {
                    buyNowBtn2.setVisibility(View.GONE);
                }
                MaterialCardView btnJoinNow = (MaterialCardView) findViewById(R.id.btnJoinNow);
                if (btnJoinNow != null) {
                    btnJoinNow.setVisibility(View.GONE);
                }
            } else {
                MaterialButton buyNowBtn2 = (MaterialButton) findViewById(R.id.buyNowBtn);
                if (buyNowBtn2 != null) {
                    buyNowBtn2.setVisibility(View.VISIBLE);
                }
                MaterialCardView btnJoinNow = (MaterialCardView) findViewById(R.id.btnJoinNow);
                if (btnJoinNow != null) {
                    btnJoinNow.setVisibility(View.VISIBLE);
                }
                AppCompatTextView tvSmallJoin = (AppCompatTextView) findViewById(R.id.tvSmallJoin);
                if (tvSmallJoin != null) {
                    tvSmallJoin.setText(getString(R.string.unlock));
                }
                AppCompatImageView ivPlay = (AppCompatImageView) findViewById(R.id.ivPlay);
                if (ivPlay != null) {
                    ivPlay.setVisibility(View.GONE);
                }
            }
        } else {

            Workshop workshop19 = this.workshop;

            // Labels for premium or unknown users. Enrolled and ongoing shows "join" with the play
            // icon; enrolled otherwise shows "registered"; not enrolled and ongoing shows "join"
            // with the play icon; not enrolled otherwise shows "register". The join card is
            // visible in all four cases.
            if (workshop19 != null && workshop19.isEnrolled()) {

                Workshop workshop20 = this.workshop;
                String state2;

                if (workshop20 != null && (state2 = workshop20.getState()) != null && StringsKt.equals(state2, "ongoing", true)) {
                    MaterialButton buyNowBtn1 = (MaterialButton) findViewById(R.id.buyNowBtn);
                    if (buyNowBtn1 != null) {
                        buyNowBtn1.setText(getString(R.string.join));
                    }
                    AppCompatTextView tvSmallJoin = (AppCompatTextView) findViewById(R.id.tvSmallJoin);
                    if (tvSmallJoin != null) {
                        tvSmallJoin.setText(getString(R.string.join));
                    }
                    MaterialCardView btnJoinNow = (MaterialCardView) findViewById(R.id.btnJoinNow);
                    if (btnJoinNow != null) {
                        btnJoinNow.setVisibility(View.VISIBLE);
                    }
                    AppCompatImageView ivPlay = (AppCompatImageView) findViewById(R.id.ivPlay);
                    if (ivPlay != null) {
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    MaterialButton buyNowBtn1 = (MaterialButton) findViewById(R.id.buyNowBtn);
                    if (buyNowBtn1 != null) {
                        buyNowBtn1.setText(getString(R.string.registered));
                    }
                    MaterialCardView btnJoinNow = (MaterialCardView) findViewById(R.id.btnJoinNow);
                    if (btnJoinNow != null) {
                        btnJoinNow.setVisibility(View.VISIBLE);
                    }
                    AppCompatTextView tvSmallJoin = (AppCompatTextView) findViewById(R.id.tvSmallJoin);
                    if (tvSmallJoin != null) {
                        tvSmallJoin.setText(getString(R.string.registered));
                    }
                    AppCompatImageView ivPlay = (AppCompatImageView) findViewById(R.id.ivPlay);
                    if (ivPlay != null) {
                        ivPlay.setVisibility(View.GONE);
                    }
                }
            } else {

                Workshop workshop20 = this.workshop;
                String state2;

                if (workshop20 != null && (state2 = workshop20.getState()) != null && StringsKt.equals(state2, "ongoing", true)) {
                    MaterialButton buyNowBtn1 = (MaterialButton) findViewById(R.id.buyNowBtn);
                    if (buyNowBtn1 != null) {
                        buyNowBtn1.setText(getString(R.string.join));
                    }
                    MaterialCardView btnJoinNow = (MaterialCardView) findViewById(R.id.btnJoinNow);
                    if (btnJoinNow != null) {
                        btnJoinNow.setVisibility(View.VISIBLE);
                    }
                    AppCompatTextView tvSmallJoin = (AppCompatTextView) findViewById(R.id.tvSmallJoin);
                    if (tvSmallJoin != null) {
                        tvSmallJoin.setText(getString(R.string.join));
                    }
                    AppCompatImageView ivPlay = (AppCompatImageView) findViewById(R.id.ivPlay);
                    if (ivPlay != null) {
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    MaterialButton buyNowBtn1 = (MaterialButton) findViewById(R.id.buyNowBtn);
                    if (buyNowBtn1 != null) {
                        buyNowBtn1.setText(getString(R.string.register));
                    }
                    MaterialCardView btnJoinNow = (MaterialCardView) findViewById(R.id.btnJoinNow);
                    if (btnJoinNow != null) {
                        btnJoinNow.setVisibility(View.VISIBLE);
                    }
                    AppCompatTextView tvSmallJoin = (AppCompatTextView) findViewById(R.id.tvSmallJoin);
                    if (tvSmallJoin != null) {
                        tvSmallJoin.setText(getString(R.string.register));
                    }
                    AppCompatImageView ivPlay = (AppCompatImageView) findViewById(R.id.ivPlay);
                    if (ivPlay != null) {
                        ivPlay.setVisibility(View.GONE);
                    }
                }
            }

            Workshop workshop21 = this.workshop;
            String state6;

            // After the labels, an ended workshop hides only the button and leaves the join card
            // visible. Any other state shows the button without its icon.
            if (workshop21 != null && (state6 = workshop21.getState()) != null && StringsKt.equals(state6, "ended", true)) {
                MaterialButton buyNowBtn1 = (MaterialButton) findViewById(R.id.buyNowBtn);
                if (buyNowBtn1 != null) {
                    buyNowBtn1.setVisibility(View.GONE);
                }
            } else {
                MaterialButton buyNowBtn1 = (MaterialButton) findViewById(R.id.buyNowBtn);
                if (buyNowBtn1 != null) {
                    buyNowBtn1.setVisibility(View.VISIBLE);
                }
                MaterialButton buyNowBtn2 = (MaterialButton) findViewById(R.id.buyNowBtn);
                if (buyNowBtn2 != null) {
                    buyNowBtn2.setIcon(null);
                }
            }
        }

        Workshop workshop22 = this.workshop;
        Integer count;
        int attendeesCount;

        // A null count is treated as 0, which hides the attendees row. Example: a count of 12
        // shows the row with "12" in n_attendees.
        if (workshop22 != null && (count = workshop22.getCount()) != null) {
            attendeesCount = count;
        } else {
            attendeesCount = 0;
        }

        if (attendeesCount > 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.attendeesContainer);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            AppCompatTextView tvAttendees = (AppCompatTextView) findViewById(R.id.tvAttendees);
            if (tvAttendees != null) {
                Workshop workshop23 = this.workshop;
                tvAttendees.setText(getString(R.string.n_attendees, String.valueOf(workshop23 != null ? workshop23.getCount() : null)));
            }

            Workshop workshop24 = this.workshop;
            if (workshop24 != null) {
                ArrayList<String> userImages = workshop24.getUserImages();
                if (userImages != null && !userImages.isEmpty()) {
                    AppCompatImageView[] ivUsers = {
                            (AppCompatImageView) findViewById(R.id.ivUser1),
                            (AppCompatImageView) findViewById(R.id.ivUser2),
                            (AppCompatImageView) findViewById(R.id.ivUser3)
                    };

                    // Only as many images as there are avatar views are shown.
                    int lastIndex = Math.min(userImages.size(), ivUsers.length) - 1;
                    for (int index = 0; index <= lastIndex; index++) {
                        Workshop workshop25 = this.workshop;
                        ArrayList<String> images = workshop25 != null ? workshop25.getUserImages() : null;
                        // Example: five images fill ivUser1 to ivUser3 with the first three. One
                        // image fills only ivUser1, and the other two views keep what they already
                        // held.
                        imageManager.loadImageCircular(ivUsers[index], images != null ? images.get(index) : null);
                    }
                }
            }
        } else {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.attendeesContainer);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the Checkout options and opens Razorpay's payment screen; the result arrives in
     * onPaymentSuccess or onPaymentError. Any exception while building or opening is caught,
     * including a razorpay options string that is not valid JSON. In that case a
     * "razorpay-screen-failed-loading" event is logged and a long toast shows the exception
     * message.
     */
    public final void startPayment(final InitiatePaymentResponse initiatePaymentResponse, final String sourceScreen) {

        // The user for the prefill is read from SharedPreferenceManager, not from getSelfUser.
        final User user = SharedPreferenceManager.INSTANCE.getUser();
        final Checkout checkout = new Checkout();

        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.new_logo_small_2);

        try {
            // premium_email is used twice: as the email prefill when the user has none, and to
            // decide whether the email field is read-only.
            String premiumEmail = FirebaseRemoteConfigManager.INSTANCE.getString("premium_email");
            JSONObject jSONObject = new JSONObject();
            PremiumItemPlan premiumItemPlan = this.plan;
            jSONObject.put("name", premiumItemPlan != null ? premiumItemPlan.getTitle() : null);
            // Keys such as "theme.color" and "prefill.name" are stored as flat keys with dots in
            // their names, not as nested objects.
            jSONObject.put("theme.color", "#0E1223");
            jSONObject.put("currency", "INR");
            // The razorpay order id from the initiate response ties this checkout to that order.
            jSONObject.put("order_id", initiatePaymentResponse.getRazorpayOrderId());
            CommonUtil commonUtil = CommonUtil.INSTANCE;
            if (commonUtil.textIsNotEmpty(user != null ? user.getName() : null)) {
                jSONObject.put("prefill.name", user != null ? user.getName() : null);
            }
            // Email prefill order: the user's own email if non-empty, else premium_email if not
            // blank, else none. Example: an empty user email with premium_email set prefills that
            // address.
            if (commonUtil.textIsNotEmpty(user != null ? user.getEmail() : null)) {
                jSONObject.put("prefill.email", user != null ? user.getEmail() : null);
            } else {
                if (!StringsKt.isBlank(premiumEmail)) {
                    jSONObject.put("prefill.email", premiumEmail);
                }
            }
            if (commonUtil.textIsNotEmpty(user != null ? user.getPhone() : null)) {
                jSONObject.put("prefill.contact", user != null ? user.getPhone() : null);
            }
            PremiumItemPlan premiumItemPlan2 = this.plan;
            Integer discountedPrice;
            int amount;
            if (premiumItemPlan2 != null && (discountedPrice = premiumItemPlan2.getDiscountedPrice()) != null) {
                amount = discountedPrice;
            } else {
                amount = 0;
            }
            // Same amount rule as the analytics events: the discounted price, or 0 without a plan
            // or price. It is passed on unchanged.
            jSONObject.put("amount", amount);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("enabled", true);
            jSONObject2.put("max_count", 4);
            // Retry is enabled, with at most 4 attempts.
            jSONObject.put("retry", jSONObject2);
            JSONObject jSONObject3 = new JSONObject();
            // Email is read-only whenever premium_email is non-empty, even when the user's own
            // email was the prefill. Contact is always read-only.
            jSONObject3.put("email", commonUtil.textIsNotEmpty(premiumEmail));
            jSONObject3.put("contact", true);
            jSONObject.put("readonly", jSONObject3);

            // Non-empty razorpay options from the initiate response are parsed into the "config"
            // key. An invalid string throws JSONException, which lands in the catch below.
            if (commonUtil.textIsNotEmpty(initiatePaymentResponse.getRazorpayOptions())) {
                jSONObject.put("config", new JSONObject(initiatePaymentResponse.getRazorpayOptions()));
            }

            // The "razorpay-screen-viewed" event is sent only after open returns without throwing.
            checkout.open(this, jSONObject);

            Workshop workshop = this.workshop;

            EventsManager.INSTANCE.setEventName("premium_actions")
                    .addProperty("status", "razorpay-screen-viewed")
                    .addProperty("workshop_id", workshop != null ? workshop.getId() : null)
                    .addProperty("workshop_slug", workshop != null ? workshop.getSlug() : null)
                    .addProperty("source_screen", sourceScreen).send();
        } catch (Exception e) {
            Workshop workshop2 = this.workshop;
            EventsManager.INSTANCE.setEventName("premium_actions")
                    .addProperty("status", "razorpay-screen-failed-loading")
                    .addProperty("workshop_id", workshop2 != null ? workshop2.getId() : null)
                    .addProperty("workshop_slug", workshop2 != null ? workshop2.getSlug() : null)
                    .addProperty("source_screen", sourceScreen).send();
            showToast("Error in payment: " + e.getMessage(), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Confirmation sheet shown before unfollowing, titled unfollow_me, with the host's default
     * name in the message. Confirming calls followUnfollowUser, which sends "unfollow" because the
     * follow click opens this sheet only for a followed host. Cancelling only dismisses.
     */
    public final void unfollowDialog() {
        Workshop workshop = this.workshop;
        User host = workshop != null ? workshop.getHost() : null;
        String message = getString(R.string.unfollow_alert, host != null ? host.getDefaultName(this) : null);

        String title = getString(R.string.unfollow_me);

        final CustomBottomSheetDialog.Listener listener = new CustomBottomSheetDialog.Listener() {
            @Override
            public void onDone(CustomBottomSheetDialog view) {

                WorkshopActivity workshopActivity = WorkshopActivity.this;

                Workshop workshop = workshopActivity.getWorkshop();
                User host = workshop != null ? workshop.getHost() : null;

                if (host == null) {
                    throw new NullPointerException();
                }

                workshopActivity.followUnfollowUser(host);

                view.dismiss();
            }

            @Override
            public void onCancel(CustomBottomSheetDialog view) {

                view.dismiss();
            }
        };
        CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(R.layout.bs_dialog_alert, title, message, Boolean.TRUE, getLayoutInflater(), this, true, true, getString(R.string.yes), getString(R.string.no), listener);
        customBottomSheetDialog.show();
    }

    /** The static form Kotlin callers use (WorkshopAllFragment); same as Companion.startActivity. */
    public static void startActivity(Context context, Workshop workshop, String sourceScreen) {
        Companion.startActivity(context, workshop, sourceScreen);
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return WorkshopActivity.TAG;
        }

        /**
         * Always puts the "workshop" extra, even when it is null. The source screen extra is added
         * only when non-null, so onCreate's hasExtra check leaves sourceScreen null otherwise.
         */
        public final void startActivity(Context context, Workshop workshop, String sourceScreen) {

            Intent intent = new Intent(context, (Class<?>) WorkshopActivity.class);
            intent.putExtra("workshop", workshop);

            if (sourceScreen != null) {
                intent.putExtra("source_screen", sourceScreen);
            }

            context.startActivity(intent);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
