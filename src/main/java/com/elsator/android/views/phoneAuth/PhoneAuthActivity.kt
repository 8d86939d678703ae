/*
 * Runs phone sign-in in one activity whose single layout switches between three steps: phone
 * entry, OTP entry and name entry. showPhoneScreen, showOtpScreen and showNameScreen move between
 * the steps by toggling view visibility. Text watchers, click listeners, result handlers and a
 * back callback are helper objects that receive this activity and call its public methods, such as
 * sendOtp, submitOtp and submitName. Requests go through PhoneAuthViewModel, and their results
 * come back as PhoneAuthModule.IModuleListener callbacks that either move to the next step or show
 * a toast. A full run goes sendOtp, onSendOtpApiSuccess, submitOtp, onVerifyOtpApiSuccess, then a
 * custom-token sign-in or getMe, and finally onGetMeApiSuccess, which either asks for a name or
 * ends in finishLogin.
 */
package com.elsator.android.views.phoneAuth

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics4.AnalyticsLogger
import app.analytics2.AppUtils
import app.model4.AppEvent
import app.phoneauth.NameTextWatcher
import app.phoneauth.OtpTextWatcher
import app.phoneauth.PhoneAuthBackCallback
import app.phoneauth.PhoneAuthClickListener
import app.phoneauth.PhoneAuthFocusTask
import app.phoneauth.PhoneAuthHintHandler
import app.phoneauth.PhoneAuthResultHandler
import app.phoneauth.PhoneNumberTextWatcher
import app.phoneauth.ResendOtpTimer
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import com.elsator.android.BuildConfig
import com.elsator.android.R
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.data.model.UserResponse
import com.elsator.android.databinding.FragmentPhoneAuthBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import events2.EventBus
import events2.IntentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import app.garnemex.Environment2

/**
 * The phone sign-in screen: phone number, then the OTP sent to it, then (for a new user) the name.
 * The number is sent and the OTP verified through the app's API (PhoneAuthViewModel/Module).
 */
class PhoneAuthActivity : BaseActivity(), PhoneAuthModule.IModuleListener {
    lateinit var binding: FragmentPhoneAuthBinding
    var viewModel: PhoneAuthViewModel? = null
    var config: Config? = null
    /**
     * Fixed to "phone" in this class; it is sent with the analytics events and passed to
     * signInWithCustomToken.
     */
    var loginType: String = "phone"
    /**
     * Set from the verify-OTP response, then passed to getMe and reported when login completes.
     */
    var isNewUser: Boolean = false
    var facebookDeepLink: String? = null
    var campaignUri: String? = null
    /**
     * Written only by sendOtp, always to DEFAULT_COUNTRY_CODE; submitOtp falls back to the same
     * default if it is still null.
     */
    var countryCode: String? = null
    var trueCallerUser: TrueCallerUser? = null
    /**
     * At most one timer is kept. showOtpScreen replaces it, showPhoneScreen cancels and clears it,
     * and onDestroy cancels it.
     */
    internal var resendTimer: ResendOtpTimer? = null
    /**
     * Registered here but not launched in this class; it is public so the helper objects holding
     * this activity can reach it.
     */
    var phoneHintLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Launched by onSmsIntentEvent; its result goes to PhoneAuthResultHandler with mode 1.
     */
    private var smsReadLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Comes from the send-OTP response or onCodeSent, and is passed to verifyOtp; an empty string
     * is sent if neither has arrived.
     */
    private var verificationId: String? = null
    /**
     * Read and written only through isEnabled and setEnabled; nothing else in this class changes
     * it.
     */
    private var screenEnabled = true
    /**
     * Kept so that onDestroy can dispose the SMS event subscription.
     */
    private var smsEvents: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentPhoneAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopBarInsets(binding.root)
        applyBottomBarInsets(binding.root)
        facebookDeepLink = SharedPreferenceManager.getFBAppLink()
        campaignUri = intent.getStringExtra("campaign_uri")
        config = SharedPreferenceManager.getConfig()
        viewModel = PhoneAuthViewModel(this)

        // Both launchers are registered in onCreate because registerForActivityResult must be
        // called before the activity reaches STARTED.
        phoneHintLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(), PhoneAuthResultHandler(this, 0)
        )
        smsReadLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PhoneAuthResultHandler(this, 1)
        )
        // Registering with this activity as owner ties the back callback to its lifecycle, so the
        // callback is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, PhoneAuthBackCallback(this))

        binding.phoneNo.addTextChangedListener(PhoneNumberTextWatcher(this))
        binding.otpView.addTextChangedListener(OtpTextWatcher(this))
        binding.userName.addTextChangedListener(NameTextWatcher(this))
        // The integer tells the shared PhoneAuthClickListener which view was tapped; the proceed
        // button uses SUBMIT_ACTION (9).
        binding.toolbar.setNavigationOnClickListener(PhoneAuthClickListener(this, 0))
        // The server switch is for debug builds only.
        binding.debugViewVariant.visibility = if (BuildConfig.DEBUG) View.VISIBLE else View.GONE
        // The tag holds the server environment currently stored in prefs; applyEnvironment updates
        // it when the environment changes.
        binding.debugViewVariant.tag = AppPrefs.storage.getServerEnvironment()
        binding.debugViewVariant.setOnClickListener(PhoneAuthClickListener(this, 1))
        binding.genderMale.setOnClickListener(PhoneAuthClickListener(this, 2))
        binding.genderFemale.setOnClickListener(PhoneAuthClickListener(this, 3))
        binding.genderOthers.setOnClickListener(PhoneAuthClickListener(this, 4))
        binding.tvTnc.setOnClickListener(PhoneAuthClickListener(this, 5))
        binding.tvPrivacyPolicy.setOnClickListener(PhoneAuthClickListener(this, 6))
        binding.resendOtp.setOnClickListener(PhoneAuthClickListener(this, 7))
        binding.proceedFL.setOnClickListener(PhoneAuthClickListener(this, SUBMIT_ACTION))

        // The SMS receiver posts the consent intent; it is launched on the UI thread.
        smsEvents = EventBus.observe(IntentEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ PhoneAuthHintHandler(this, 0).invoke(it) }, { Log.d(TAG, "sms event failure " + it.message) })

        // Starts on the phone step without the keyboard. The config read from prefs is used until
        // onGetConfigSuccess replaces it with the fetched one.
        showPhoneScreen(false)
        viewModel?.getConfig()
        AnalyticsLogger.createEvent("login_flow")
            .putParam("status", "screen_viewed")
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .send()
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch { TrueCallerSetupLambda(this@PhoneAuthActivity) }
    }

    /**
     * The timer and the subscription are stopped before super.onDestroy so they cannot call back
     * into views that are going away.
     */
    override fun onDestroy() {
        resendTimer?.cancel()
        smsEvents?.dispose()
        super.onDestroy()
    }

    fun enableSubmitButton() {
        binding.proceedFL.alpha = 1f
        binding.proceedFL.isEnabled = true
    }

    fun dimSubmitButton() {
        binding.proceedFL.alpha = 0.3f
        binding.proceedFL.isEnabled = false
    }

    fun isEnabled(): Boolean = screenEnabled

    fun setEnabled(enabled: Boolean) {
        screenEnabled = enabled
    }

    /** false shows the progress bar and blocks the buttons while a sign-in request runs. */
    fun updateLoginState(enabled: Boolean) {
        // Only isClickable is changed, so the alpha and the isEnabled state set by
        // enableSubmitButton or dimSubmitButton are kept.
        binding.progressBar.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.proceedFL.isClickable = enabled
    }

    fun updateInputState(enabled: Boolean) {
        binding.phoneNo.isEnabled = enabled
        binding.phoneNo.isCursorVisible = enabled
    }

    fun showPhoneScreen(showKeyboard: Boolean) {
        // Leaving the OTP step stops the resend countdown.
        resendTimer?.cancel()
        resendTimer = null
        binding.phoneNoLl.visibility = View.VISIBLE
        binding.phoneNo.visibility = View.VISIBLE
        binding.otpView.visibility = View.GONE
        binding.didNotGetOtp.visibility = View.GONE
        binding.resendOtp.visibility = View.GONE
        binding.userNameLl.visibility = View.GONE
        binding.userName.visibility = View.GONE
        setGenderVisible(false)
        binding.screenTitle.text = getString(R.string.phone_auth_enter_phone)
        // Submit is live only with more than 9 characters: a 10-digit number enables it, and 9
        // digits dims it.
        if ((binding.phoneNo.text?.length ?: 0) > 9) enableSubmitButton() else dimSubmitButton()
        // post runs the focus task after the pending layout pass, once the field is visible.
        if (showKeyboard) binding.phoneNo.post(PhoneAuthFocusTask(this, 1))
    }

    private fun showOtpScreen() {
        binding.phoneNoLl.visibility = View.GONE
        binding.phoneNo.visibility = View.GONE
        binding.otpView.visibility = View.VISIBLE
        binding.didNotGetOtp.visibility = View.VISIBLE
        binding.resendOtp.visibility = View.VISIBLE
        // Clears any earlier OTP, so the OTP watcher starts from empty and submit stays dimmed.
        binding.otpView.setText("")
        binding.screenTitle.text = getString(R.string.phone_auth_enter_otp)
        dimSubmitButton()
        // The old timer is cancelled before a new one starts, so two countdowns never run at once.
        resendTimer?.cancel()
        resendTimer = ResendOtpTimer(this).also { it.start() }
        binding.otpView.post(PhoneAuthFocusTask(this, null as String?))
        // Asks Play services to hand over the OTP SMS (with the user's consent).
        try {
            // A null sender lets Play services offer consent for an SMS from any sender. If the
            // call throws, the user types the OTP by hand.
            SmsRetriever.getClient(this).startSmsUserConsent(null)
        } catch (e: Exception) {
            Log.d(TAG, "sms consent unavailable " + e.message)
        }
    }

    private fun showNameScreen() {
        binding.phoneNoLl.visibility = View.GONE
        binding.phoneNo.visibility = View.GONE
        binding.otpView.visibility = View.GONE
        binding.didNotGetOtp.visibility = View.GONE
        binding.resendOtp.visibility = View.GONE
        binding.userNameLl.visibility = View.VISIBLE
        binding.userName.visibility = View.VISIBLE
        // Gender buttons show only when the current config asks for them; a missing config hides
        // them.
        setGenderVisible(config?.showGenderSelectionOnSignup == true)
        binding.screenTitle.text = getString(R.string.enter_your_name)
        dimSubmitButton()
        binding.userName.post(PhoneAuthFocusTask(this, 3))
    }

    private fun setGenderVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.GONE
        binding.genderMale.visibility = v
        binding.genderFemale.visibility = v
        binding.genderOthers.visibility = v
    }

    fun applyLightTint(view: View) {
        // Colours the given view with the selected-option colour; applyDarkTint below applies the
        // unselected one.
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.phone_auth_option_selected))
    }

    fun applyDarkTint(view: View) {
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.phone_auth_option_unselected))
    }

    /** Sends the OTP to the typed number; source says what started it (for analytics). */
    fun sendOtp(source: String) {
        // A null field reads as empty and fails validation below, so no request is sent.
        val phone = (binding.phoneNo.text ?: "").toString().trim()
        if (!AppUtils.isValidPhoneNumber(phone)) {
            showToast(getString(R.string.phone_auth_invalid_phone), Toast.LENGTH_SHORT)
            return
        }
        // The country code is never taken from input; every OTP request uses DEFAULT_COUNTRY_CODE.
        countryCode = DEFAULT_COUNTRY_CODE
        updateLoginState(false)
        // countryCode was set on the line above, so the !! cannot throw here.
        viewModel?.sendOtp(phone, countryCode!!, false, false)
        AnalyticsLogger.createEvent("login_flow")
            .putParam("status", "otp_requested")
            .putParam("source", source)
            .putParam("type", loginType)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .send()
    }

    fun submitOtp() {
        val otp = (binding.otpView.text ?: "").toString()
        // Only a code of exactly 6 characters is sent. Shorter or longer input returns silently.
        if (otp.length != 6) return
        updateLoginState(false)
        viewModel?.verifyOtp(
            (binding.phoneNo.text ?: "").toString().trim(),
            countryCode ?: DEFAULT_COUNTRY_CODE,
            otp,
            verificationId ?: ""
        )
    }

    fun submitName() {
        val name = (binding.userName.text ?: "").toString().trim()
        // The name is trimmed first, so " Ali " goes through as "Ali" while "Al" is ignored.
        if (name.length < 3) return
        updateLoginState(false)
        // The gender sent is whatever viewModel.selectedGender holds, or null when nothing was
        // picked.
        viewModel?.module?.updateMe(name, null, null, viewModel?.selectedGender, null, null, null, null, null)
    }

    fun requestPhoneHint() {
        try {
            // On success the hint handler (mode 1) gets the intent. An async failure goes to the
            // result handler (mode 0), and a synchronous throw focuses the phone field instead.
            Identity.getSignInClient(this)
                .getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
                .addOnSuccessListener { PhoneAuthHintHandler(this, 1).invoke(it) }
                .addOnFailureListener(PhoneAuthResultHandler(this, 0))
        } catch (e: Exception) {
            Log.d(TAG, "requestPhoneNoHint init failure " + e.message)
            onPhoneHintFailed()
        }
    }

    fun onPhoneHintSelected(phoneNo: String) {
        // The hint comes with the country code ("+919876543210"); the field takes the last 10 digits.
        val digits = phoneNo.filter { it.isDigit() }
        // Ten or fewer digits are kept whole, and sendOtp's validation then decides whether they
        // are acceptable.
        binding.phoneNo.setText(if (digits.length > 10) digits.takeLast(10) else digits)
        sendOtp("phone_hint")
    }

    fun onPhoneHintFailed() {
        binding.phoneNo.post(PhoneAuthFocusTask(this, 1))
    }

    /** An SMS-retriever event: launches the consent screen that reads the OTP SMS. */
    fun onSmsIntentEvent(event: IntentEvent?) {
        // A null event, another event type, or an intent without an explicit component is ignored.
        if (event?.type == AppEvent.READ_SMS && event.intent.component != null) {
            try {
                smsReadLauncher?.launch(event.intent)
            } catch (e: Exception) {
                Log.d(TAG, "smsReadLanucher launch failure " + e.message)
            }
        }
    }

    /** Points the app at another server (debug builds) and starts it again there. */
    fun switchEnvironment(environment: Environment2, url: String) {
        // The URL is written before applyEnvironment restarts the screen, so the new instance
        // starts with it in place.
        SharedPrefsHelper.putStringSync("staging_server_url", url)
        applyEnvironment(environment)
    }

    fun applyEnvironment(environment: Environment2) {
        AppPrefs.storage.setServerEnvironment(environment)
        binding.debugViewVariant.tag = environment
        showToast(environment.name, Toast.LENGTH_SHORT)
        // NEW_TASK with CLEAR_TASK makes the fresh sign-in screen the only one in its task, and
        // finish ends this instance.
        startActivity(Intent(this, PhoneAuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private fun finishLogin() {
        updateLoginState(true)
        AnalyticsLogger.createEvent("login_flow")
            .putParam("status", "login_completed")
            .putParam("type", loginType)
            .putParam("new_user", isNewUser)
            .send()
        // Other parts of the app listening on RxBus learn of the sign-in before the next screen
        // opens.
        RxBus.publish(RxEvent.Action(RxEventType.LOGGED_IN))
        // Where the config asks for it, the language pick comes next; it routes on from there.
        val languagePick = config?.shouldShowLanguageSelectionInPhoneAuth() == true
        val main = Intent(this, if (languagePick) LanguageSelectActivity::class.java else MainActivity::class.java)
            .putExtra("is_reinstall_onboarding_enabled", config?.isReinstallOnboardingEnabled == true)
        // The extras that launched sign-in are forwarded, so the next screen gets what was passed
        // here.
        intent.extras?.let { main.putExtras(it) }
        // Clearing the task means back cannot return to sign-in.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(main)
        finish()
    }

    private fun showError(message: String) {
        // Every error path ends the loading state first, so the button is usable again.
        updateLoginState(true)
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onTrueCallerApiSuccess(token: String) {
        viewModel?.signInWithCustomToken(loginType, token)
    }

    override fun onTrueCallerApiFailure(code: Int, message: String) {
        showError(message)
        // A failed token sign-in falls back to the phone-number hint.
        requestPhoneHint()
    }

    override fun onSendOtpApiSuccess(body: AuthResponseBody) {
        updateLoginState(true)
        // Stored before the OTP step opens, so submitOtp can send it.
        verificationId = body.verificationId
        showOtpScreen()
    }

    override fun onSendOtpApiFailure(code: Int, message: String) {
        showError(message)
    }

    override fun onVerifyOtpApiSuccess(body: AuthResponseBody) {
        // verifyOtp has stored the access tokens; the app then signs in to Firebase with the
        // server's custom token, and the profile decides whether a name is still needed.
        isNewUser = body.isNewUser == true
        val firebaseToken = body.firebaseToken
        // When no custom token comes back, the Firebase sign-in is skipped and the profile is
        // fetched directly.
        if (firebaseToken != null) viewModel?.signInWithCustomToken(loginType, firebaseToken) else viewModel?.getMe(isNewUser)
    }

    override fun onVerifyOtpApiFailure(code: Int, message: String) {
        showError(message)
        // The OTP field is cleared so the user types the code again.
        binding.otpView.setText("")
    }

    override fun onCustomTokenAuthCompleted(success: Boolean) {
        // The getMe call uses the isNewUser value stored by onVerifyOtpApiSuccess.
        if (success) viewModel?.getMe(isNewUser) else showError(getString(R.string.something_went_wrong))
    }

    override fun onPhoneAuthCompleted(success: Boolean) {
        if (success) viewModel?.getMe(isNewUser) else showError(getString(R.string.something_went_wrong))
    }

    override fun onCodeSent(verificationId: String) {
        // Does the same as onSendOtpApiSuccess, but takes the id from this callback.
        this.verificationId = verificationId
        updateLoginState(true)
        showOtpScreen()
    }

    override fun onAccountExists(type: String) {
        // The account type is not used; a generic error is shown.
        showError(getString(R.string.something_went_wrong))
    }

    override fun onAuthError(error: String, loginType: String?) {
        showError(error)
    }

    override fun onGetMeApiSuccess(response: UserResponse, isNewUser: Boolean) {
        updateLoginState(true)
        // The name step opens for a new user or for a profile whose name is blank, so an existing
        // user named "  " is still asked.
        if (isNewUser || response.user?.name.isNullOrBlank()) showNameScreen() else finishLogin()
    }

    override fun onGetMeApiFailure(code: Int, message: String) {
        showError(message)
    }

    override fun onUpdateMeApiSuccess(response: UserResponse) {
        finishLogin()
    }

    override fun onUpdateMeApiFailure(code: Int, message: String) {
        showError(message)
    }

    override fun onGetConfigSuccess(config: Config) {
        // Later steps read this value: the gender buttons on the name step and the language-pick
        // routing in finishLogin.
        this.config = config
    }

    override fun onGetConfigFailure(code: Int, message: String) {
        // On failure the config read from prefs stays in use.
        Log.d(TAG, "config failure $code $message")
    }

    override fun showKeyboardForPhone() {
        binding.phoneNo.post(PhoneAuthFocusTask(this, 1))
    }

    companion object Launcher {
        const val TAG = "PhoneAuthActivity"
        private const val SUBMIT_ACTION = 9
        /**
         * Used for every OTP request made by sendOtp.
         */
        private const val DEFAULT_COUNTRY_CODE = "+91"

        /** Opens the sign-in screen; clearTask starts it as the only screen (after sign-out). */
        fun launch(activity: Activity, extras: Bundle?, clearTask: Boolean) {
            val intent = Intent(activity, PhoneAuthActivity::class.java)
            extras?.let { intent.putExtras(it) }
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(intent)
        }
    }
}
