package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.model4.BottomNavTab;

import com.elsator.android.data.api.APIService;
import com.elsator.android.data.model.PremiumItemPlan;
import com.elsator.android.data.model.Series;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.payments.PaymentActivityV3;
import com.elsator.android.views.payout.PayWallActivityV8;
import com.elsator.android.views.premiumFragment.PremiumFragmentV8;
import com.elsator.android.views.renewalFragment.RenewalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import stubs.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaywallTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    /**
     * The premium tab shows the plans the server sells; picking one and buying it goes through
     * the app's checkout to an order for that plan and the payment service, which takes no money:
     * the order is verified unpaid and the checkout says the payment failed.
     */
    @Test
    public void premiumTabShowsThePlansAndBuyingStaysUnpaid() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        installUpiApp(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.idle();
        main.binding.navigation.setSelectedItemId(BottomNavTab.PREMIUM.getResId());
        AppLauncher.idle();

        PremiumFragmentV8 paywall = main.getPlusFragment().getPremiumFragmentV8();
        List<String> shown = AppLauncher.texts(paywall.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Monthly", "₹199", "Yearly", "₹999", "Every series, no limits")));

        paywall.binding.rcvPlans.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("₹199", paywall.binding.tvAmount1.getText().toString());
        paywall.binding.buyNowBtn.performClick();
        Intent checkout = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentActivityV3.class.getName(), checkout.getComponent().getClassName());

        PaymentActivityV3 payment = Robolectric.buildActivity(PaymentActivityV3.class, checkout).setup().get();
        AppLauncher.idle();
        assertEquals(List.of(1), server.orderedPlans());
        payment.binding.rcvUPI.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppLauncher.idle();

        assertEquals(List.of(1), server.verifiedOrders());
        assertTrue(payment.binding.paymentFailedLayout.isShown());
        assertEquals(payment.getString(R.string.transaction_failed), payment.binding.paymentSuccessfulTv.getText().toString());
    }

    /** A locked series opens the series paywall over the tab: the series banner, no bottom bar. */
    @Test
    public void aLockedSeriesOpensTheSeriesPaywall() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.idle();
        Series series = APIService.INSTANCE.getMoshi().adapter(Series.class)
                .fromJson("{\"id\":7,\"slug\":\"deep-work\",\"title\":\"Deep Work\",\"is_locked\":true}");

        main.addPaywallFragment(series, "home", "continue_watching", null, null);
        AppLauncher.idle();

        List<String> shown = AppLauncher.texts(main.getHomeFragment().getCurrentFragment().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Unlock this series with Elsator Plus", "Monthly", "Yearly")));
        assertEquals(View.GONE, main.binding.navigation.getVisibility());
    }

    /**
     * The payment link's paywall: once its plans load, a tap elsewhere buys nothing, and a tap on
     * Buy opens the checkout for the chosen plan (the yearly one first, then the monthly one
     * picked); a wrong coupon in the link leaves the full price.
     */
    @Test
    public void paymentLinkPaywallBuysTheChosenPlan() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppLauncher.idle();
        PayWallActivityV8 paywall = openLink(main, "elsator://open/payment");
        View window = paywall.getWindow().getDecorView();
        shadowOf(paywall).clearNextStartedActivities();
        AppLauncher.tap(window, window.getWidth() / 2f, window.getHeight() / 2f);
        assertNull(shadowOf(paywall).getNextStartedActivity());
        assertEquals(Integer.valueOf(2), buy(paywall).getId());
        paywall.binding.rcvPlans.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppLauncher.idle();
        assertEquals(Integer.valueOf(1), buy(paywall).getId());

        PremiumItemPlan plan = buy(openLink(main, "elsator://open/payment?coupon_code=NOTACODE"));
        assertEquals(Boolean.FALSE, plan.isCouponValid());
        assertEquals(Integer.valueOf(999), plan.getDiscountedPrice());
    }

    /** A renewal link opens the renewal screen over the tab, which loads the server's plans. */
    @Test
    public void renewalLinkOpensTheRenewalScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppLauncher.idle();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("elsator://open/renewal")));
        AppLauncher.idle();

        Fragment renewal = main.get().getHomeFragment().getCurrentFragment();
        assertTrue(String.valueOf(renewal), renewal instanceof RenewalFragment);
        List<String> shown = AppLauncher.texts(renewal.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Monthly", "Yearly")));
    }

    /** A notification's link to a locked series' intro: its unlock button names the plan in words. */
    @Test
    public void lockedSeriesIntroLabelsItsUnlockButton() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppLauncher.idle();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("elsator://open/series/deep-work?intro=true&is_locked=true"))
                .putExtra("from_notification", true));
        AppLauncher.idle();

        Fragment intro = main.get().getHomeFragment().getCurrentFragment();
        assertTrue(String.valueOf(intro), intro instanceof app.series.intro.SeriesIntroFragment);
        assertEquals("Unlock with Elsator plus",
                ((android.widget.TextView) intro.getView().findViewById(R.id.buyNowBtn)).getText().toString());
    }

    /** Opens a link on the running main screen, and the paywall it starts. */
    private static PayWallActivityV8 openLink(ActivityController<MainActivity> main, String link) throws Exception {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        AppLauncher.idle();
        Intent paywall = shadowOf(main.get()).getNextStartedActivity();
        PayWallActivityV8 activity = Robolectric.buildActivity(PayWallActivityV8.class, paywall).setup().get();
        AppLauncher.idle();
        return activity;
    }

    /** Taps Buy where it shows: the checkout opens, for the plan it returns. */
    private static PremiumItemPlan buy(PayWallActivityV8 paywall) {
        AppLauncher.tapWhereShown(paywall.binding.tvBuyNowColor);
        Intent checkout = shadowOf(paywall).getNextStartedActivity();
        assertEquals(PaymentActivityV3.class.getName(), checkout.getComponent().getClassName());
        return checkout.getParcelableExtra("premium_item");
    }

    /** A UPI payment app on the device, as the payment SDK lists them (apps that open upi://pay). */
    private static void installUpiApp(Application app) {
        ComponentName pay = new ComponentName("org.example.upi", "org.example.upi.Pay");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(pay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(pay, filter);
    }
}
