package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.cancelsubscription.CancelSubscriptionFragment;
import app.model4.BottomNavTab;
import app.premium.PremiumBenefitsUnlockedFragment;
import com.elsator.android.network.HTTPStatus;
import app.subscription.SubscriptionFragment;

import com.elsator.android.data.api.APIService;
import com.elsator.android.data.model.Config;
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen;
import com.elsator.android.data.model.Series;
import com.elsator.android.data.model.SubsRestartPopup;
import com.elsator.android.views.coinPurchase.CoinPurchaseActivity;
import com.elsator.android.views.commitment.CommitmentPaymentSuccessActivity;
import com.elsator.android.views.commitment.CommitmentUiState;
import com.elsator.android.views.commitment.CommitmentViewModel;
import com.elsator.android.views.base.ContainerFragment;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.myOrders.MyOrdersFragment;
import com.elsator.android.views.payments.PaymentActivityV3;
import com.elsator.android.views.payout.PayWallActivity;
import com.elsator.android.views.payout.PayWallActivityV10;
import com.razorpay.Checkout;
import com.elsator.android.views.premiumFragment.PremiumFragmentV8;
import com.elsator.android.views.subscriptionDetail.SubscriptionsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import paywall.listeners.RestartElsatorPlusDialog;
import stubs.StubApiServer;

/** The money jobs against the stand-in server, which never finds a payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyTest {

    private StubApiServer server;
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.idle();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    /** The main screen's paywall (PayWallActivity) leaves its loader for the trial plan the server offers. */
    @Test
    public void payWallActivityShowsTheTrialPlan() throws Exception {
        PayWallActivity.Companion.start(main, "paywall", "upgrade_plan", null, null);
        Activity paywall = open(shadowOf(app).getNextStartedActivity());
        List<String> shown = AppLauncher.texts(paywall.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Get Yearly for ₹999", "Every series, no limits")));
    }

    /** With the trial paywall chosen in the config, the payment link opens it with the price of the plan it sells. */
    @Test
    public void trialPaywallShowsThePlanPrice() throws Exception {
        // The config as the app stores it (Gson): the Moshi adapter reads no show_trial_plan_paywall.
        main.onGetConfigSuccess(APIService.INSTANCE.getGson().fromJson("{\"show_trial_plan_paywall\":true}", Config.class));
        main.handleDeepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("elsator://open/payment")), null);
        PayWallActivityV10 paywall = (PayWallActivityV10) open(shadowOf(app).getNextStartedActivity());
        List<String> shown = AppLauncher.texts(paywall.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("₹999") && !shown.contains("₹null"));
    }

    /** The card form shows the amount of the order in hand for each plan; sent empty, it asks for the card and nothing is paid. */
    @Test
    public void cardFormShowsTheOrderAmount() throws Exception {
        Dialog card = null;
        for (int plan = 1; plan <= 2; plan++) {
            checkout(plan).binding.cardCont.performClick();
            card = ShadowDialog.getLatestDialog();
            assertEquals(plan == 1 ? "₹ 199" : "₹ 999", AppLauncher.texts(card.findViewById(R.id.plan_tv)).get(0));
        }
        card.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppLauncher.texts(card.getWindow().getDecorView()).contains("Invalid Card Number"));
        assertTrue(server.verifiedOrders().isEmpty());
    }

    /** A yearly plan pays through PhonePe: the UPI app opens on the server's link, and coming back checks the order, unpaid. */
    @Test
    public void yearlyCheckoutGoesThroughTheUpiAppToVerifyUnpaid() throws Exception {
        PaymentActivityV3 payment = checkout(2);
        payment.binding.rcvUPI.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppLauncher.idle();
        Intent upi;
        do {
            upi = shadowOf(app).getNextStartedActivity();
        } while (!"upi".equals(upi.getScheme()));
        assertEquals("upi://pay?pa=elsator@stand-in&tr=order-1&am=999&cu=INR", upi.getDataString());
        assertEquals("org.example.upi", upi.getPackage());

        shadowOf(payment).receiveResult(upi, Activity.RESULT_OK, null);
        AppLauncher.idle();
        assertEquals(List.of(1), server.verifiedOrders());
        assertTrue(payment.binding.paymentFailedLayout.isShown());
    }

    /** With nothing paid the subscriptions list has no subscription and offers to buy one, apart from the message. */
    @Test
    public void subscriptionsShowNoActiveSubscription() throws Exception {
        main.addFragment(SubscriptionsListFragment.Companion.newInstance(null, null), SubscriptionsListFragment.Companion.getTAG());
        AppLauncher.idle();
        List<String> shown = AppLauncher.texts(top().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("No subscriptions available", "Get Elsator Plus")));
        android.graphics.Rect message = new android.graphics.Rect(), buy = new android.graphics.Rect();
        AppLauncher.withText(top().getView(), "No subscriptions available").getGlobalVisibleRect(message);
        AppLauncher.withText(top().getView(), "Get Elsator Plus").getGlobalVisibleRect(buy);
        assertFalse("Get Elsator Plus lies over the message", android.graphics.Rect.intersects(message, buy));
    }

    /** Cancelling the autopay of an order: refused without a reason, then sent with one and the success sheet shows. */
    @Test
    public void cancelNeedsAReasonThenReachesCancelMandate() throws Exception {
        checkout(2).finish();
        main.addFragment(new SubscriptionFragment(), "f");
        AppLauncher.idle();
        SubscriptionFragment manage = (SubscriptionFragment) top();
        assertTrue(AppLauncher.texts(manage.getView()).toString(), AppLauncher.texts(manage.getView()).contains("Yearly"));
        manage.getBinding().mcvBlock2.performClick();
        AppLauncher.idle();

        CancelSubscriptionFragment cancel = (CancelSubscriptionFragment) top();
        assertTrue(AppLauncher.texts(cancel.getView()).contains("Too expensive"));
        cancel.getBinding().btnCancelSubscription.performClick();
        AppLauncher.idle();
        assertFalse(cancel.getBinding().btnCancelSubscription.isEnabled());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("CancelSuccessBottomSheet") == null
                && cancel.getParentFragmentManager().findFragmentByTag("CancelSuccessBottomSheet") == null);

        cancel.getBinding().rvReasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppLauncher.idle();
        cancel.getBinding().btnCancelSubscription.performClick();
        AppLauncher.idle();
        Fragment sheet = manage.getParentFragmentManager().findFragmentByTag("CancelSuccessBottomSheet");
        List<String> shown = AppLauncher.texts(sheet.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Autopay cancelled", "Cancelled")));
    }

    /** The restart popup names the app in its button; with no paid plan the server refuses the restart and the button comes back. */
    @Test
    public void restartPopupIsRefusedWithoutAPaidPlan() throws Exception {
        SubsRestartPopup popup = APIService.INSTANCE.getMoshi().adapter(SubsRestartPopup.class)
                .fromJson("{\"title\":\"Come back to Elsator Plus\",\"subscription_id\":\"sub-7\"}");
        RestartElsatorPlusDialog.Factory.newInstance("subscription", "subscription_detail", null, popup, null)
                .show(main.getSupportFragmentManager(), "restart");
        AppLauncher.idle();
        RestartElsatorPlusDialog dialog = (RestartElsatorPlusDialog) main.getSupportFragmentManager().findFragmentByTag("restart");
        assertEquals("Restart Elsator Plus", dialog.binding.tvBuyNow.getText().toString());

        dialog.binding.buyNowBtn.performClick();
        AppLauncher.idle();
        // The app reads the refusal's answer as one without content.
        assertEquals(HTTPStatus.NO_CONTENT.getMessage(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.binding.tvBuyNow.isShown());
    }

    /**
     * The coin screen opened for a series lists the coin packs on sale; buying a pack orders that
     * pack (the first, then the third), and a cancelled payment leaves its order unpaid.
     */
    @Test
    public void coinScreenOrdersThePackBought() throws Exception {
        Series series = APIService.INSTANCE.getMoshi().adapter(Series.class).fromJson("{\"id\":3,\"slug\":\"money-basics\",\"title\":\"Money Basics\"}");
        CoinPurchaseActivity coins = (CoinPurchaseActivity) open(CoinPurchaseActivity.Companion.newIntent(main, series));
        List<String> shown = AppLauncher.texts(coins.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("50 coins", "120 coins", "300 coins")));
        RecyclerView packs = coins.findViewById(R.id.rcvAll);
        for (int pack : new int[] {0, 2}) {
            packs.findViewHolderForAdapterPosition(pack).itemView.findViewById(R.id.buyBtn).performClick();
            AppLauncher.idle();
        }
        coins.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled", null);
        AppLauncher.idle();
        assertEquals(List.of(2), server.verifiedOrders());
        main.addFragment(MyOrdersFragment.Companion.newInstance(), "my_orders");
        AppLauncher.idle();
        shown = AppLauncher.texts(top().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("300 coins", "50 coins")));
        assertFalse(shown.toString(), shown.contains("Elsator Plus Monthly"));
    }

    /** My orders lists each order made, latest first, none of them paid. */
    @Test
    public void myOrdersListsTheOrdersMade() throws Exception {
        checkout(1).finish();
        checkout(2).finish();
        main.addFragment(MyOrdersFragment.Companion.newInstance(), "my_orders");
        AppLauncher.idle();
        List<String> shown = AppLauncher.texts(top().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Elsator Plus Yearly", "Elsator Plus Monthly")));
        assertFalse(shown.contains(main.getString(R.string.payment_successful)));
    }

    /** With Google Play billing preferred, buying opens the Play Billing info sheet labelled from the remote-config default. */
    @Test
    public void playBillingSheetShowsTheRemoteConfigLabels() throws Exception {
        main.onGetConfigSuccess(APIService.INSTANCE.getMoshi().adapter(Config.class).fromJson("{\"user_preferred_billing\":true}"));
        main.binding.navigation.setSelectedItemId(BottomNavTab.PREMIUM.getResId());
        AppLauncher.idle();
        PremiumFragmentV8 paywall = main.getPlusFragment().getPremiumFragmentV8();
        paywall.binding.rcvPlans.findViewHolderForAdapterPosition(1).itemView.performClick();
        paywall.binding.buyNowBtn.performClick();
        AppLauncher.idle();
        List<String> shown = AppLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Pay with Google Play",
                "Manage or cancel any time in Google Play", "Prices include applicable taxes.", "Continue", "Learn more")));
    }

    /** "Start watching" on the benefits-unlocked screen (the home response opens it for a paid user) goes back to the home tab; the main screen stays. */
    @Test
    public void startWatchingGoesBackToTheMainScreen() throws Exception {
        Fragment home = top();
        main.showPremiumBenefitsUnlockedScreen(APIService.INSTANCE.getMoshi().adapter(PremiumBenefitsUnlockedScreen.class).fromJson(
                "{\"title\":{\"text\":\"Welcome to Elsator Plus\",\"highlight_text\":\"Elsator Plus\"},\"banner_image\":\"\",\"cta\":\"Start watching\","
                        + "\"description\":{\"text\":\"Every series is yours\",\"highlight_text\":\"yours\"}}"));
        AppLauncher.idle();
        PremiumBenefitsUnlockedFragment unlocked = (PremiumBenefitsUnlockedFragment) top();
        assertTrue(AppLauncher.texts(unlocked.getView()).toString(), AppLauncher.texts(unlocked.getView()).contains("Start watching"));
        unlocked.binding.startWatchingParent.performClick();
        AppLauncher.idle();
        assertFalse(main.isFinishing());
        assertEquals(home, top());
    }

    /** The commitment payment-success screen loads what the server found for the latest order (not paid) and leaves its loader. */
    @Test
    public void commitmentPaymentSuccessLoadsTheLatestOrder() throws Exception {
        checkout(2).finish();
        CommitmentPaymentSuccessActivity success = (CommitmentPaymentSuccessActivity) open(new Intent(main, CommitmentPaymentSuccessActivity.class));
        CommitmentUiState state = new ViewModelProvider(success).get(CommitmentViewModel.class).getUiState().getValue();
        assertEquals("Yearly order 1: payment not checked yet", ((CommitmentUiState.Payment) state).getResponse().getTitle());
        assertFalse(success.binding.progressContainer.isShown());
    }

    /** Picks the premium tab's plan (1 monthly, 2 yearly) and buys it: the checkout, its order made. */
    private PaymentActivityV3 checkout(int plan) throws Exception {
        installUpiApp();
        main.binding.navigation.setSelectedItemId(BottomNavTab.PREMIUM.getResId());
        AppLauncher.idle();
        PremiumFragmentV8 paywall = main.getPlusFragment().getPremiumFragmentV8();
        paywall.binding.rcvPlans.findViewHolderForAdapterPosition(plan - 1).itemView.performClick();
        paywall.binding.buyNowBtn.performClick();
        return (PaymentActivityV3) open(shadowOf(app).getNextStartedActivity());
    }

    private Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppLauncher.idle();
        return activity;
    }

    /** The fragment on top of the current tab. */
    private Fragment top() {
        ContainerFragment tab = main.binding.navigation.getSelectedItemId() == BottomNavTab.PREMIUM.getResId()
                ? main.getPlusFragment() : main.getHomeFragment();
        return tab.getCurrentFragment();
    }

    /** A UPI payment app on the device, as the payment SDK lists them (apps that open upi://pay). */
    private void installUpiApp() {
        ComponentName pay = new ComponentName("org.example.upi", "org.example.upi.Pay");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(pay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(pay, filter);
    }
}
