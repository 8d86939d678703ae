package com.elsator.android;

import static com.elsator.android.AppLauncher.clickable;
import static com.elsator.android.AppLauncher.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.interest.InterestSelectionFragment;
import deleteaccount.DeleteAccountFragment;

import com.elsator.android.imagecropper.CropImageActivity;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.editProfile.EditProfileActivity;
import com.elsator.android.views.interestSelection.presentation.InterestSelectionActivity;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.phoneAuth.LanguageSelectActivity;
import com.elsator.android.views.phoneAuth.PhoneAuthActivity;
import com.elsator.android.views.SplashActivity;
import com.elsator.android.views.dialogs.ShareFeedbackBottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        FirebaseAuth.getInstance().signOut(); // the stand-in's session outlives one test's app
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    /**
     * Phone sign-in: a short number is refused by the app itself and nothing is sent; a wrong OTP
     * is refused by the server; the OTP the server sent signs in, and a new user's name is saved
     * before the language pick opens (the config's enable_multi_language), signed in to Firebase.
     */
    @Test
    public void phoneSignInWithTheSentOtpAndANameOpensTheLanguagePickSignedIn() throws Exception {
        PhoneAuthActivity auth = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        auth.binding.phoneNo.setText("12345");
        auth.binding.proceedFL.performClick();
        assertEquals(auth.getString(R.string.phone_auth_invalid_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(get("stand-in/sms/?phone_number=12345").contains("No SMS"));

        auth.binding.phoneNo.setText("9876543210");
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        assertEquals(View.VISIBLE, auth.binding.otpView.getVisibility());
        String otp = get("stand-in/sms/?phone_number=9876543210").replaceAll("\\D", "");
        auth.binding.otpView.setText(otp.equals("000000") ? "000001" : "000000");
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        assertEquals(View.VISIBLE, auth.binding.otpView.getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        signIn(auth, otp, "Asha Verma");

        assertEquals(LanguageSelectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Asha Verma", SharedPreferenceManager.INSTANCE.getUser().getName());
    }

    /**
     * Settings offer Logout once the user is signed in (to Firebase, with the server's custom
     * token), its Yes and No apart; confirming it signs the user out and opens the phone screen.
     */
    @Test
    public void settingsOfferLogoutAndSigningOutOpensThePhoneScreen() throws Exception {
        MainActivity main = signedIn("9123456780", "Ravi Kumar");
        // As the profile's settings item opens it: on the tab's container.
        app.settings.SettingsFragment settings = new app.settings.SettingsFragment();
        main.getHomeTabFragment().addFragment(settings, "i");
        AppLauncher.idle();
        settings.binding.recyclerView.scrollToPosition(settings.binding.recyclerView.getAdapter().getItemCount() - 1);
        AppLauncher.idle();
        clickable(withText(settings.binding.recyclerView, main.getString(R.string.logout))).performClick();
        AppLauncher.idle();

        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.graphics.Rect yes = new android.graphics.Rect(), no = new android.graphics.Rect();
        clickable(withText(sheet, main.getString(R.string.yes))).getGlobalVisibleRect(yes);
        clickable(withText(sheet, main.getString(R.string.no))).getGlobalVisibleRect(no);
        assertFalse("Yes lies over No", android.graphics.Rect.intersects(yes, no));
        clickable(withText(sheet, main.getString(R.string.yes))).performClick();
        AppLauncher.idle();

        assertEquals(PhoneAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * After sign-in the language pick lists the server's languages, the user's own marked; a
     * changed mind stores only the last pick, for this user, through the Continue on screen, and
     * the interests pick follows (the config's is_reinstall_onboarding_enabled).
     */
    @Test
    public void theLanguagePickAfterSignInIsStoredForTheUser() throws Exception {
        LanguageSelectActivity pick = languagePick("9000011111", "Kiran Das");
        assertEquals(java.util.List.of("English", "Hindi"), AppLauncher.texts(pick.binding.rcvItems));
        assertTrue(get("api/v1/users/app-language/").contains("\"value\":\"en\",\"is_selected\":true"));
        clickable(withText(pick.binding.rcvItems, "English")).performClick();
        clickable(withText(pick.binding.rcvItems, "Hindi")).performClick();
        AppLauncher.idle();
        View continueButton = clickable(withText(pick.getWindow().getDecorView(), pick.getString(R.string.continue1)));
        assertEquals(pick.binding.ctaStart1, continueButton);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(continueButton.getGlobalVisibleRect(shown) && !shown.isEmpty());
        continueButton.performClick();
        AppLauncher.idle();

        assertTrue(get("api/v1/users/app-language/").contains("\"value\":\"hi\",\"is_selected\":true"));
        assertTrue(get("api/v1/users/me/").contains("\"app_language\":\"hi\""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InterestSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("allow_skip", true));
    }

    /**
     * The interests pick after sign-in and the language pick: back doesn't skip it; at most three
     * are picked, a fourth replacing the oldest; the server keeps the user's picks and the main
     * screen follows.
     */
    @Test
    public void theInterestsPickAfterSignInKeepsTheUsersPicks() throws Exception {
        InterestSelectionActivity onboarding = interestsPick("9000022222", "Nila Sen");
        View screen = onboarding.getWindow().getDecorView();
        assertTrue(AppLauncher.texts(screen).containsAll(java.util.List.of("Productivity", "Finance", "Wellness")));
        onboarding.onBackPressed();
        assertFalse(onboarding.isFinishing());
        pick(onboarding, "Finance", "Wellness", "Technology", "Productivity");

        String kept = get("api/v1/users/onboarding/");
        for (String interest : new String[]{"finance\",\"is_selected\":false", "wellness\",\"is_selected\":true",
                "technology\",\"is_selected\":true", "productivity\",\"is_selected\":true"}) {
            assertTrue(kept, kept.contains("\"slug\":\"" + interest));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home's avatar opens the profile with the server's user and series; editing the name saves it. */
    @Test
    public void theProfileShowsTheServersUserAndSeriesAndEditingSavesIt() throws Exception {
        MainActivity main = signedIn("9988776655", "Meera Iyer");
        post("api/v1/users/library/", "{\"series_id\":1,\"action\":\"save\"}");
        main.getHomeTabFragment().getHomeFragment().binding.userImageIv.performClick();
        AppLauncher.idle();
        assertTrue(AppLauncher.texts(main.getWindow().getDecorView()).containsAll(java.util.List.of("Meera Iyer", "Deep Work")));
        // A tap on a series of the list, where it shows, opens its intro sheet (an empty refresh layout lay over the list and threw).
        androidx.fragment.app.Fragment profile = main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("SelfProfileFragment");
        AppLauncher.tapWhereShown(withText(profile.getView(), "Deep Work"));
        AppLauncher.idle();
        assertNotNull(profile.getChildFragmentManager().findFragmentByTag("SeriesIntroDialogFragment"));

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.Companion.createIntent(main, "profile", false)).setup().get();
        AppLauncher.idle();
        edit.binding.nameEt.setTitle("Meera Rao");
        AppLauncher.tapWhereShown(edit.binding.nextBtn); // as a finger does: no other view lies over it
        AppLauncher.idle();
        assertTrue(edit.isFinishing());
        assertEquals("Meera Rao", SharedPreferenceManager.INSTANCE.getUser().getName());
    }

    /** A gallery pick (a content:// address), the crop screen left by its back arrow: Save sends the picture to the server. */
    @Test
    public void aGalleryPictureLeftUncroppedIsSavedWithTheProfile() throws Exception {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.Companion.createIntent(languagePick("9000033333", "Tara Bose"), "profile", false)).setup().get();
        AppLauncher.idle();
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture);
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/42");
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(picture.toByteArray()));
        edit.binding.addPhoto.performClick();
        AppLauncher.idle();
        clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.gallery))).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        Intent cropping = shadowOf(edit).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        AppLauncher.idle();
        AppLauncher.tapWhereShown(crop.binding.toolbar.getChildAt(0)); // its back arrow
        assertTrue(crop.isFinishing());
        shadowOf(edit).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppLauncher.tapWhereShown(edit.binding.nextBtn);
        AppLauncher.idle();

        java.util.regex.Matcher avatar = java.util.regex.Pattern.compile("\"avatar\":\"([^\"]+)").matcher(get("api/v1/users/me/"));
        assertTrue(avatar.find());
        assertArrayEquals(picture.toByteArray(), new URL(avatar.group(1)).openStream().readAllBytes());
    }

    /**
     * Unconfirmed by its checkbox, the delete button deletes nothing; confirmed, deleting the
     * account closes it on the server (its token no longer answers) and restarts the
     * app signed out; asked again, signed out, the server refuses and the screen shows its error.
     */
    @Test
    public void deletingTheAccountClosesItOnTheServerAndRestartsTheApp() throws Exception {
        MainActivity main = signedIn("9090909090", "Kiran Das");
        String token = SharedPreferenceManager.INSTANCE.getAuthTokens().getAccessToken();
        // As the main screen's tab opens its screens, for the signed-in user.
        DeleteAccountFragment delete = new DeleteAccountFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("user_id", String.valueOf(SharedPreferenceManager.INSTANCE.getUser().getId()));
        delete.setArguments(args);
        main.getHomeTabFragment().addFragment(delete, "delete_account");
        AppLauncher.idle();
        assertEquals(View.VISIBLE, delete.binding.successState.getVisibility());
        // Unconfirmed, the press deletes nothing: the token still answers.
        delete.binding.btnPermanentlyDelete.performClick();
        AppLauncher.idle();
        assertTrue(get("api/v1/users/me/").contains("Kiran Das"));
        delete.binding.cbConfirmDelete.performClick();
        delete.binding.btnPermanentlyDelete.performClick();
        AppLauncher.idle();

        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(SharedPreferenceManager.INSTANCE.getAuthTokens());
        HttpURLConnection me = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/users/me/").openConnection();
        me.setRequestProperty("Authorization", "jwt " + token);
        assertEquals(401, me.getResponseCode());

        delete.binding.btnPermanentlyDelete.performClick();
        AppLauncher.idle();
        assertEquals(View.VISIBLE, delete.binding.errorState.getVisibility());
    }

    /**
     * With the sign-in's tokens stored, renewing the refresh token (as the interceptors do once it
     * nears expiry) saves the server's new tokens and calls the waiting caller back.
     */
    @Test
    public void aRenewedRefreshTokenIsSavedAndTheCallerCalledBack() throws Exception {
        languagePick("9000000001", "Nina Roy");
        String before = SharedPreferenceManager.INSTANCE.getAuthTokens().getAccessToken();
        String refreshBefore = SharedPreferenceManager.INSTANCE.getAuthTokens().getRefreshToken();
        java.util.List<com.elsator.android.data.model.AuthResponseBody> renewed = new java.util.ArrayList<>();
        com.elsator.android.manager.AuthTokenRefreshManager.INSTANCE.refreshRefreshToken(
                com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken(),
                tokens -> { renewed.add(tokens); return kotlin.Unit.INSTANCE; });
        AppLauncher.idle();
        assertEquals(1, renewed.size());
        assertFalse(before.equals(renewed.get(0).getAccessToken()));
        assertEquals(renewed.get(0).getAccessToken(), SharedPreferenceManager.INSTANCE.getAuthTokens().getAccessToken());
        // The server's new refresh token is kept with its expiry (the old one stayed).
        assertFalse(refreshBefore.equals(SharedPreferenceManager.INSTANCE.getAuthTokens().getRefreshToken()));
    }

    /** The contact-us sheet of settings: Call us and WhatsApp each take their own tap (WhatsApp lay over Call us). */
    @Test
    public void theContactSheetsCallUsAndWhatsAppTakeTheirOwnTaps() throws Exception {
        PhoneAuthActivity activity = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        java.util.List<String> tapped = new java.util.ArrayList<>();
        ShareFeedbackBottomSheetDialog sheet = new ShareFeedbackBottomSheetDialog(activity.getLayoutInflater(), activity,
                new ShareFeedbackBottomSheetDialog.Listener() {
                    @Override public void onCall(ShareFeedbackBottomSheetDialog dialog) { tapped.add("call"); }
                    @Override public void onWhatsApp(ShareFeedbackBottomSheetDialog dialog) { tapped.add("whatsapp"); }
                });
        sheet.show();
        AppLauncher.idle();
        AppLauncher.tapWhereShown(withText(sheet.getWindow().getDecorView(), "Call us"));
        AppLauncher.tapWhereShown(withText(sheet.getWindow().getDecorView(), "WhatsApp"));
        assertEquals(java.util.List.of("call", "whatsapp"), tapped);
    }

    /** A person's profile by its link: its toolbar's menu refuses Other without its text, reports the person for a reason tapped, then blocks them. */
    @Test
    public void aProfileLinksMenuReportsThePersonThenBlocksThem() throws Exception {
        MainActivity main = signedIn("9111222333", "Sara Khan");
        int user = SharedPreferenceManager.INSTANCE.getUser().getId();
        main.handleDeepLink(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://elsator.app/profile/1000003")), null);
        AppLauncher.idle();
        View profile = main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("l").getView();
        menu(profile, "Report");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppLauncher.tapWhereShown(withText(sheet.findViewById(R.id.reportRcv), "Other"));
        AppLauncher.tapWhereShown(sheet.findViewById(R.id.done));
        AppLauncher.idle();
        assertEquals("Other is refused without its text", java.util.List.of(), server.reports(user));
        AppLauncher.tapWhereShown(withText(sheet, "Spam or misleading"));
        AppLauncher.tapWhereShown(sheet.findViewById(R.id.done));
        AppLauncher.idle();
        assertEquals(java.util.List.of("user 1000003: spam"), server.reports(user));
        menu(profile, "Block");
        AppLauncher.tapWhereShown(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.done));
        AppLauncher.idle();
        assertEquals(java.util.Set.of(1000003), server.blocked(user));
    }

    /**
     * An admin (the stand-in's setting names the signed-in phone) on a person's profile by its link:
     * ⋮ → Approve → OK rates the person, and the menu then reads Disapprove; ⋮ → Update category →
     * a category → Done sets the person's category.
     */
    @Test
    public void anAdminApprovesAPersonsQualityThenSetsTheirCategory() throws Exception {
        System.setProperty("elsator.stub.admins", "9111222444");
        try {
            MainActivity main = signedIn("9111222444", "Ravi Iyer");
            main.handleDeepLink(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://elsator.app/profile/1000003")), null);
            AppLauncher.idle();
            View profile = main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("l").getView();
            menu(profile, "Approve");
            AppLauncher.tapWhereShown(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(android.R.string.ok)));
            AppLauncher.idle();
            assertTrue(get("api/v1/users/1000003/series/").contains("\"is_quality_approved\":true"));
            View more = AppLauncher.overflow(profile.findViewById(R.id.toolbar));
            assertNotNull("the menu reads Disapprove", withText(more, "Disapprove"));
            AppLauncher.tapWhereShown(withText(more, "Update category"));
            AppLauncher.idle();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            AppLauncher.tapWhereShown(withText(sheet.findViewById(R.id.reportRcv), "Wellness"));
            AppLauncher.tapWhereShown(sheet.findViewById(R.id.done));
            AppLauncher.idle();
            assertTrue(get("api/v1/users/1000003/series/").contains("\"category\":{\"id\":4,\"slug\":\"wellness\""));
        } finally {
            System.clearProperty("elsator.stub.admins");
        }
    }

    /** An admin opens a signed-in user's profile by its link while the library holds a series: the series' row shows its title. */
    @Test
    public void anAdminOpeningAProfileLinkSeesItsSeriesRow() throws Exception {
        System.setProperty("elsator.stub.admins", "9111222666");
        try {
            MainActivity main = signedIn("9111222666", "Neha Rao");
            post("api/v1/users/library/", "{\"series_id\":1,\"action\":\"save\"}");
            int user = SharedPreferenceManager.INSTANCE.getUser().getId();
            main.handleDeepLink(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://elsator.app/profile/" + user)), null);
            AppLauncher.idle();
            View profile = main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("l").getView();
            assertNotNull(withText(profile, "Deep Work"));
        } finally {
            System.clearProperty("elsator.stub.admins");
        }
    }

    /** Own profile → a series' ⋮ → Delete → OK: the stand-in drops it, and the profile opened again shows only the other. */
    @Test
    public void deletingOneOfTwoOwnSeriesLeavesTheOther() throws Exception {
        MainActivity main = signedIn("9333444555", "Lata Menon");
        post("api/v1/users/library/", "{\"series_id\":1,\"action\":\"save\"}");
        post("api/v1/users/library/", "{\"series_id\":2,\"action\":\"save\"}");
        View profile = ownProfile(main);
        View row = withText(profile, "Deep Work");
        while (row.findViewById(R.id.ivInfo) == null) row = (View) row.getParent();
        AppLauncher.tapWhereShown(row.findViewById(R.id.ivInfo));
        AppLauncher.idle();
        AppLauncher.tapWhereShown(withText(shadowOf(app).getLatestPopupWindow().getContentView(), "Delete"));
        AppLauncher.idle();
        AppLauncher.tapWhereShown(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(android.R.string.yes)));
        AppLauncher.idle();

        int user = SharedPreferenceManager.INSTANCE.getUser().getId();
        assertFalse(get("api/v1/users/" + user + "/series/").contains("Deep Work"));
        main.onBackPressed(); // the system back
        AppLauncher.idle();
        java.util.List<String> texts = AppLauncher.texts(ownProfile(main));
        assertTrue(texts.toString(), texts.contains("Morning Habits") && !texts.contains("Deep Work"));
    }

    /**
     * A signed-in user with a full profile (picture, email, status) whom an admin rated (on the
     * admin's own phone): the own profile's Create, camera and microphone allowed, opens the video
     * chooser, no longer the approval form.
     */
    @Test
    public void aUserAnAdminRatedGetsTheVideoChooserFromCreate() throws Exception {
        System.setProperty("elsator.stub.admins", "9111222555");
        try {
            MainActivity main = signedIn("9222333444", "Uma Nair");
            String user = SharedPreferenceManager.INSTANCE.getAuthTokens().getAccessToken();
            String part = "--b\r\nContent-Disposition: form-data; name=";
            send("api/v1/users/me/update/", user, "multipart/form-data; boundary=b", part + "\"email\"\r\n\r\numa@example.com\r\n"
                    + part + "\"status\"\r\n\r\nLearning\r\n" + part + "\"avatar\"; filename=\"a.png\"\r\n\r\npng\r\n--b--\r\n");
            send("api/v1/auth/send-otp/", null, "application/json", "{\"phone_number\":\"9111222555\"}");
            String otp = get("stand-in/sms/?phone_number=9111222555").replaceAll("\\D", "");
            String admin = send("api/v1/auth/verify-otp/", null, "application/json",
                    "{\"phone_number\":\"9111222555\",\"otp\":\"" + otp + "\"}").split("\"access_token\":\"")[1].split("\"")[0];
            send("api/v1/admin/creator/" + SharedPreferenceManager.INSTANCE.getUser().getId() + "/quality/", admin,
                    "application/json", "{\"quality\":true}");

            View profile = ownProfile(main);
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
            while (shadowOf(app).getNextStartedActivity() != null) ;
            AppLauncher.tapWhereShown(profile.findViewById(R.id.create));
            AppLauncher.idle();
            assertNull("the approval form opened", shadowOf(app).getNextStartedActivity());
            assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.select_video_from_gallery)));
        } finally {
            System.clearProperty("elsator.stub.admins");
        }
    }

    /** The own profile as the home's avatar opens it: its view. */
    private static View ownProfile(MainActivity main) throws Exception {
        main.getHomeTabFragment().getHomeFragment().binding.userImageIv.performClick();
        AppLauncher.idle();
        return main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("SelfProfileFragment").getView();
    }

    /** A finger's tap on the screen's toolbar ⋮, then on the item with the title in the menu it opens. */
    private void menu(View screen, String title) throws Exception {
        AppLauncher.tapWhereShown(withText(AppLauncher.overflow(screen.findViewById(R.id.toolbar)), title));
        AppLauncher.idle();
    }

    /** A user signed in through the phone screen (the OTP from the stand-in's SMS), on the main screen. */
    private MainActivity signedIn(String phone, String name) throws Exception {
        pick(interestsPick(phone, name), "Finance");
        return next(MainActivity.class);
    }

    /** Taps the interests in order, then submits. */
    private static void pick(InterestSelectionActivity onboarding, String... interests) throws Exception {
        for (String interest : interests) {
            clickable(withText(onboarding.getWindow().getDecorView(), interest)).performClick();
            AppLauncher.idle();
        }
        ((InterestSelectionFragment) onboarding.getSupportFragmentManager().findFragmentByTag("InterestSelectionFragment"))
                .getBinding().submitButton.performClick();
        AppLauncher.idle();
    }

    /** The language pick that sign-in opens. */
    private LanguageSelectActivity languagePick(String phone, String name) throws Exception {
        PhoneAuthActivity auth = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        auth.binding.phoneNo.setText(phone);
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        signIn(auth, get("stand-in/sms/?phone_number=" + phone).replaceAll("\\D", ""), name);
        return next(LanguageSelectActivity.class);
    }

    /** The interests pick that the language pick opens, the language kept. */
    private InterestSelectionActivity interestsPick(String phone, String name) throws Exception {
        languagePick(phone, name).binding.ctaStart1.performClick();
        AppLauncher.idle();
        return next(InterestSelectionActivity.class);
    }

    /** The screen the app started last, which must be screen, opened. */
    private <T extends android.app.Activity> T next(Class<T> screen) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppLauncher.idle();
        return activity;
    }

    /** The OTP the server sent, then the name: the sign-in's last steps. */
    private static void signIn(PhoneAuthActivity auth, String otp, String name) throws Exception {
        auth.binding.otpView.setText(otp);
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        assertEquals(View.VISIBLE, auth.binding.userNameLl.getVisibility());
        auth.binding.userName.setText(name);
        assertEquals(View.GONE, auth.binding.nameErrorWarn.getVisibility()); // a valid name takes the warning away
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    /** Posts body as the user whose access token is given (nobody if null), as another phone would: the answer. */
    private String send(String path, String token, String type, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        if (token != null) connection.setRequestProperty("Authorization", "jwt " + token);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Reads a stand-in path the way a phone reads its SMS: outside the app (as the signed-in user, if any). */
    private String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        com.elsator.android.data.model.AuthResponseBody tokens = SharedPreferenceManager.INSTANCE.getAuthTokens();
        if (tokens != null) connection.setRequestProperty("Authorization", "jwt " + tokens.getAccessToken());
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
