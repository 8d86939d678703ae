/*
 * Shows a rating bottom sheet that starts at the rating passed in its arguments and sends the user
 * to one of three places: the store listing for 4 stars or more, a typed-feedback dialog below 4,
 * or optionally a Freshchat conversation from the secondary button. The two button labels and the
 * main button's tag are set from the rating when the view is created and again on every rating
 * change; the click handler then chooses its branch by that tag. The feedback dialog is a plain
 * Dialog pinned to the bottom with the keyboard open. A global layout listener and the
 * isCommentDialogShown flag close it once the keyboard hides. Sending feedback builds a device and
 * user summary and sends it through a channel read from remote config. Most steps log a "rating"
 * event with the source screen.
 */
package com.elsator.android.views.rating

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.databinding.BsFeedbackBinding
import com.elsator.android.databinding.BsRatingBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.commonAdapter.FeedbackChipsAdapter
import com.elsator.android.views.mainActivity.MainActivity
import java.util.Locale

class RatingFragment : BottomSheetBaseFragment() {
    /**
     * Set from the "source_screen" argument when it is present, and attached to every rating
     * event; it stays null otherwise.
     */
    var sourceScreen: String? = null
    private lateinit var binding: BsRatingBinding
    /**
     * A new Dialog is built on each showFeedbackDialog call; the layout and dismiss helpers reach
     * it through this field.
     */
    private var feedbackDialog: Dialog? = null
    /**
     * Kept so onGlobalLayoutChanged can remove the same listener instance it was registered with.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Stays false until 250 ms after the feedback dialog is shown, so layout passes during that
     * window cannot trigger the keyboard-closed dismissal; the dismiss listener sets it back to
     * false.
     */
    private var isCommentDialogShown: Boolean = false
    /**
     * Assigned only in showFeedbackDialog; it is read by the dismiss and send events, which can
     * only run after that dialog exists.
     */
    private lateinit var feedbackMedium: String
    private var previousRating: String? = null
    /**
     * True until the first rating change that differs from the initial rating; after that every
     * change logs the value held in previousRating.
     */
    private var flag: Boolean = true
    private val appDisposable = AppDisposable()


    /**
     * Defaults to 5 and is replaced from remote config in onViewCreated; it is saved to
     * preferences only when the user opens the store or sends non-empty feedback.
     */
    private var ratingCount = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet dialog theme in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BsRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // dissmissFragment disposes this as well, so dispose can run twice on the same instance.
        appDisposable.dispose()
    }

    /**
     * The helpers take the fragment as a parameter rather than using this, so the listeners set up
     * in onViewCreated and showFeedbackDialog pass the fragment in explicitly.
     */
    companion object {
        val TAG: String = "RatingFragment"

        private fun onFeedbackDialogDismissed(fragment: RatingFragment, di: DialogInterface) {
            // Dismissal can arrive after the fragment has left its activity; the event and the
            // keyboard hide run only while the activity is still attached.
            if (fragment.activity != null) {
                EventsManager.setEventName("rating")
                    .addProperty("medium", fragment.feedbackMedium)
                    .addProperty("source_screen", fragment.sourceScreen)
                    .addProperty("status", "feedback_popup_dismissed")
                    .send()
                fragment.isCommentDialogShown = false
                CommonUtil.hideKeyboard(fragment.requireActivity())
            }
        }

        private fun onGlobalLayoutChanged(bsBinding: BsFeedbackBinding, fragment: RatingFragment) {
            val location = IntArray(2)
            bsBinding.root.getLocationOnScreen(location)
            val display = fragment.requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // Example: with a 2000 px screen and dp_70 resolving to 180 px, a dialog whose bottom
            // edge sits at 1820 px or lower counts as dropped back down. While the keyboard pushes
            // it up, its bottom edge stays above that line.
            val screenHeight = size.y
            // Dismiss the feedback dialog once the keyboard has closed and the dialog has dropped back down
            if (fragment.isCommentDialogShown && location[1] + bsBinding.root.height >= screenHeight - fragment.resources.getDimensionPixelSize(R.dimen.dp_70)) {
                fragment.isCommentDialogShown = false
                // The keyboard is forced hidden and focus is cleared before dismissing, so the
                // input does not reopen the keyboard while the dialog closes.
                fragment.feedbackDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                bsBinding.inputEt?.clearFocus()
                fragment.feedbackDialog?.dismiss()
                fragment.globalLayoutListener?.let { fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            }
        }

        private fun onFeedbackButtonClicked(fragment: RatingFragment, v: View?) {
            // The tag was set in onViewCreated or by the rating listener. Ratings of 4 and above
            // carry "open_playstore" and lower ones carry "give_feedback"; any other tag does
            // nothing.
            if (v?.tag == "open_playstore") {
                fragment.launchRateAppIntent()
                fragment.dissmissFragment()
                // Saves the remote-config popup count once the user reaches the store.
                SharedPreferenceManager.setRatingPopupCount(fragment.ratingCount)
                EventsManager.setEventName("rating")
                    .addProperty("rating", fragment.binding.rtBar.rating)
                    .addProperty("source_screen", fragment.sourceScreen)
                    .addProperty("status", "playstore_cta_clicked")
                    .send()
            } else if (v?.tag == "give_feedback") {
                // The float rating is truncated, so 3.5 is passed as "3".
                val rating: Int = fragment.binding.rtBar.rating.toInt()
                fragment.showFeedbackDialog(rating.toString())
                EventsManager.setEventName("rating")
                    .addProperty("rating", fragment.binding.rtBar.rating)
                    .addProperty("source_screen", fragment.sourceScreen)
                    .addProperty("status", "feedback_cta_clicked")
                    .send()
            }
        }

        private fun onLaterButtonClicked(fragment: RatingFragment, v: View?) {
            // The chat opens only for ratings of 3 or below (3.9 truncates to 3), when Freshchat
            // initialisation returns true and the remote flag is on. Because of short-circuiting,
            // initialiseFreshchat is not called for higher ratings.
            if (fragment.binding.rtBar.rating.toInt() <= 3 && ElsatorApplication.getInstance().initialiseFreshchat()
                && FirebaseRemoteConfigManager.getBoolean("open_freshchat")
            ) {
                fragment.setTokenForFreshChat()
                EventsManager.setEventName("freshchat_event")
                    .addProperty("status", "rating_bar_clicked")
                    .addProperty("bot_type", fragment.userConfig?.freshchatBotTag)
                    .send()
                Freshchat.showConversations(fragment.requireContext(), fragment.getFreshChatBotTags())
            }
            // The sheet is dismissed and "later_clicked" is logged on every path, whether or not
            // the chat opened.
            fragment.dissmissFragment()
            EventsManager.setEventName("rating")
                .addProperty("rating", fragment.binding.rtBar.rating)
                .addProperty("source_screen", fragment.sourceScreen)
                .addProperty("status", "later_clicked")
                .send()
        }

        private fun markCommentDialogShown(fragment: RatingFragment) {
            fragment.isCommentDialogShown = true
        }
        private fun onSendFeedbackClicked(
            fragment: RatingFragment,
            bsBinding: BsFeedbackBinding,
            ratingValue: String,
            v: View?
        ) {
            // Guards the send button path; the keyboard Send action in showFeedbackDialog calls
            // sendFeedback without this check.
            if (fragment.activity != null && fragment.isAdded) {
                fragment.sendFeedback(
                    fragment.feedbackMedium, bsBinding.inputEt,
                    bsBinding.title, ratingValue
                )
            }
        }

        private fun onDialogShown(di: DialogInterface) {
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the container id used by the Material BottomSheetDialog; the
            // !! relies on the dialog using that layout.
            val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // Keep the sheet expanded instead of letting the user drag it
            bottomSheetBehaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag attempt is turned back into the expanded state, so the user cannot
                    // swipe the sheet down.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }


    }

    private fun launchRateAppIntent() {
        // Tries the store app URI first and falls back to the web listing when no activity handles
        // the market scheme.
        val uri = Uri.parse("market://details?id=" + context?.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack after the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName)))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog must already exist for the !! in setOnShowListener; DialogFragment creates it
        // before the view is made.
        setOnShowListener()
        // The remote value must parse as an integer, or toInt throws.
        ratingCount = FirebaseRemoteConfigManager.getString("rating_popup_count").toInt()
        val extras: Bundle? = arguments
        val initialRating: String? = extras?.getString("rating")
        // The "rating" argument is required; its text is also compared against the bar's value in
        // the change listener below.
        binding.rtBar.rating = initialRating!!.toFloat()

        if (extras != null && extras.containsKey("source_screen")) {
            sourceScreen = extras.getString("source_screen")
        }

        binding.laterBtn.setOnClickListener { v -> onLaterButtonClicked(this, v) }

        setOptionsAdapter()

        when {
            // Example: a rating of 4.0 shows the rate-5-star label with "4.0" and the store tag,
            // and a rating of 3.0 shows the submit label. In the second case the secondary button
            // becomes a support-chat button with an arrow only when "open_freshchat" is on.
            binding.rtBar.rating.toInt() >= 4 -> {
                binding.giveFeedbackBtn.text = getString(R.string.rate_5_star, "${binding.rtBar.rating}")
                binding.giveFeedbackBtn.tag = "open_playstore"
                binding.laterBtn.text = getString(R.string.no_i_will_do_it_later)
                binding.laterBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            else -> {
                binding.giveFeedbackBtn.text = getString(R.string.submit)
                binding.giveFeedbackBtn.tag = "give_feedback"
                if (FirebaseRemoteConfigManager.getBoolean("open_freshchat")) {
                    binding.laterBtn.text = getString(R.string.chat_with_customer_support)
                    binding.laterBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_black, 0)
                } else {
                    binding.laterBtn.text = getString(R.string.no_i_will_do_it_later)
                    binding.laterBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        // The labels are rebuilt from the bar's current value on each change, so the button tag
        // always matches the rating shown when it is clicked.
        binding.rtBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            when {
                binding.rtBar.rating.toInt() >= 4 -> {
                    // Unlike the initial setup, this label is always filled with "5", not the
                    // chosen rating.
                    binding.giveFeedbackBtn.text = getString(R.string.rate_5_star, "5")
                    binding.giveFeedbackBtn.tag = "open_playstore"
                    binding.laterBtn.text = getString(R.string.no_i_will_do_it_later)
                    binding.laterBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                else -> {
                    binding.giveFeedbackBtn.text = getString(R.string.submit)
                    binding.giveFeedbackBtn.tag = "give_feedback"
                    if (FirebaseRemoteConfigManager.getBoolean("open_freshchat")) {
                        binding.laterBtn.text = getString(R.string.chat_with_customer_support)
                        binding.laterBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_black, 0)
                    } else {
                        binding.laterBtn.text = getString(R.string.no_i_will_do_it_later)
                        binding.laterBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
            // The first change reports the initial rating, later changes report the one before
            if(binding.rtBar.rating.toString()!=initialRating && flag)
            {
                // Example: initial "3.0", the user picks 4.0, so "3.0" is logged and
                // previousRating becomes "4.0". Picking 2.0 next logs "4.0" through the branch
                // below.
                send_event(initialRating)
                previousRating = binding.rtBar.rating.toString()
                flag = false
            }
            else if(!flag)
            {
                send_event(previousRating)
                previousRating = binding.rtBar.rating.toString()
            }
        }

        binding.giveFeedbackBtn.setOnClickListener { v -> onFeedbackButtonClicked(this, v) }
    }

    private fun launchSendFeedbackIntent(medium: String?, feedback: String?, rating: String?) {
        val feedbackUri = FirebaseRemoteConfigManager.getString("feedback_rating_uri")
        val feedbackEmailId = FirebaseRemoteConfigManager.getString("feedback_email_id")
        val pathList = Uri.parse(feedbackUri).pathSegments
        // The message lists the OS release, SDK level, manufacturer and model, then the rating.
        // User id and phone are added only when the signed-in user has an id, and the feedback
        // text comes last.
        var appInfo = "Feedback - \n \nApp Version - 1.12.16\nVersion Code - 240011216" + "\nDevice OS - ${Build.VERSION.RELEASE}\nSDK version - ${Build.VERSION.SDK_INT}\nDevice - ${Build.MANUFACTURER} ${Build.MODEL}"
        appInfo += "\nRating - $rating"
        if (getSelfUser()?.id != null) {
            appInfo += "\nUser Id - ${getSelfUser()?.id}\nUser Mobile - ${getSelfUser()?.phone}"
        }
        appInfo += if (!CommonUtil.textIsEmpty(feedback)) "\n \n$feedback\n \n" else "\n \n"
        val infoMsg = appInfo

        // The remote config uri has the form .../feedback/<mode>/<address>
        if (pathList != null && pathList.isNotEmpty() && pathList.contains("feedback")) {
            val mode = pathList[1].toString().lowercase(Locale.ROOT)
            val address = pathList[2].toString().lowercase(Locale.ROOT)
            var intent: Intent? = null
            when (mode) {
                "whatsapp" -> {
                    if (CommonUtil.textIsNotEmpty(address)) {
                        // The address may hold several comma-separated numbers; one is picked at
                        // random for each send.
                        val feedbackIds = address.stringToWords()
                        val indey1 = feedbackIds.indices.random()
                        val id = feedbackIds[indey1]
                        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                            intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("http://api.whatsapp.com/send?phone=$id&text=${Uri.encode(infoMsg)}")
                            }
                            startActivity(intent)
                        } else{
                            // Without the messaging app installed, the feedback falls back to an
                            // email to the remote-config feedback address.
                            intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:")
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmailId))
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                            intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                            // This literal key is the value of Intent.EXTRA_TEXT, so it replaces
                            // the body set on the line above with the full message.
                            intent.putExtra("android.intent.extra.TEXT", infoMsg)
                            // The email intent is started only if some app can handle mailto, so
                            // nothing opens when none is installed.
                            if (intent.resolveActivity((context as MainActivity).packageManager) != null)
                                startActivity(intent)
                        }

                    }
                }

                "email" -> {
                    intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    intent.putExtra("android.intent.extra.TEXT", infoMsg)
                    if (intent.resolveActivity((context as MainActivity).packageManager) != null)
                        startActivity(intent)
                }

                "phone" -> {
                    // ACTION_DIAL only fills in the number in the dialer; failures show the
                    // exception message, or a fixed text when it has none.
                    intent = Intent(Intent.ACTION_DIAL)
                    val phoneUri = "tel:$address"
                    intent.data = Uri.parse(phoneUri)
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    } catch (e: ActivityNotFoundException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    }
                }

                "sms" -> {
                    val smsUri = "smsto:$address"
                    intent = Intent(Intent.ACTION_SENDTO, Uri.parse(smsUri))
                    // The full message goes in as the SMS body, addressed through the smsto: URI.
                    intent.putExtra("sms_body", infoMsg)
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    } catch (e: ActivityNotFoundException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    private fun String.stringToWords(): List<String> {
        // Example: " a,,b " trims to "a,,b", splits into "a", "" and "b", and filters to "a" and
        // "b". Spaces after commas are kept, so "a, b" yields " b".
        return this.trim().split(',').filter { it.isNotEmpty() }
    }

    private fun sendFeedback(medium: String?, etFeedback: EditText?, title: TextView?, feedbackRating: String?) {
        CommonUtil.hideKeyboard(requireActivity())
        val feedback = etFeedback?.text.toString()
        // On empty input the dialog stays open, with the title turned red and showing the error
        // message. Otherwise the dialog and the sheet both close once the send intent has been
        // started.
        if (!CommonUtil.textIsEmpty(feedback)) {
            sendFeedbackEvent(feedback)
            // The title colour is reset before the dialog closes, clearing any red left from an
            // earlier empty attempt.
            title?.setTextColor(CommonUtil.getColorFromAttr(R.color.textSubHeading))
            feedbackDialog?.dismiss()
            launchSendFeedbackIntent(medium, feedback, feedbackRating)
            dissmissFragment()
            SharedPreferenceManager.setRatingPopupCount(ratingCount)
        } else {
            sendFeedbackEvent("")
            title?.setTextColor(CommonUtil.getColorFromAttr(R.color.red))
            title?.text = context?.resources?.getString(R.string.empty_feedback_error_msg)
        }
    }

    private fun sendFeedbackEvent(feedback: String?) {
        val emptyFeedbackErrorMessage = getString(R.string.empty_feedback_error_msg)
        // Both branches log "popup_send_clicked"; the empty case adds the error message as
        // error_value.
        if (!CommonUtil.textIsEmpty(feedback)) {
            EventsManager.setEventName("rating")
                .addProperty("medium", feedbackMedium)
                .addProperty("feedback", feedback)
                .addProperty("source_screen", sourceScreen)
                .addProperty("status", "popup_send_clicked")
                .send()
        } else {
            EventsManager.setEventName("rating")
                .addProperty("medium", feedbackMedium)
                .addProperty("feedback", feedback)
                .addProperty("source_screen", sourceScreen)
                .addProperty("status", "popup_send_clicked")
                .addProperty("error_value", emptyFeedbackErrorMessage)
                .send()
        }
    }

    private fun sendFeedbackViewedAndDismissEvent(event: String) {
        // getString needs the fragment attached, hence the early return.
        if (!isAdded) return
        val title = getString(R.string.please_give_us_feedback)
        val subTitle = getString(R.string.type_your_feedback)
        EventsManager.setEventName(event)
            .addProperty("section_title", title)
            .addProperty("section_subtitle", subTitle)
            .send()
    }

    private fun send_event(rating: String?)
    {
        EventsManager.setEventName("rating")
            .addProperty("rating", rating)
            .addProperty("source_screen", sourceScreen)
            .addProperty("status", "rating_changed")
            .send()
    }

    fun dissmissFragment() {
        // Disposes held subscriptions before dismissing, so work they track stops with the sheet.
        appDisposable.dispose()
        dismiss()
    }

    private fun setOnShowListener() {
        dialog!!.setOnShowListener { di -> onDialogShown(di) }
    }

    private fun showFeedbackDialog(ratingValue: String) {
        feedbackDialog = Dialog(requireActivity())
        val bsBinding =
            BsFeedbackBinding.inflate(LayoutInflater.from(requireActivity()))
        feedbackDialog?.setContentView(bsBinding.root)
        // Full width and wrap height, combined with bottom gravity, make the plain Dialog sit like
        // a bottom sheet above the keyboard.
        val height: Int = WindowManager.LayoutParams.WRAP_CONTENT
        val width: Int = WindowManager.LayoutParams.MATCH_PARENT
        feedbackDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        feedbackDialog?.window?.setGravity(Gravity.BOTTOM)
        feedbackDialog?.window?.setLayout(width, height)
        // Asks for the keyboard to open with the dialog; onGlobalLayoutChanged switches this to
        // hidden before dismissing.
        feedbackDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        bsBinding.dialogTitle?.text = getString(R.string.feedback_title_from_rating)

        // The send label and feedbackMedium follow whether the messaging app is installed; the
        // channel actually used still comes from the remote-config path in
        // launchSendFeedbackIntent.
        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
            bsBinding.sendBtn?.text = resources.getString(R.string.send_using_whatsapp)
            feedbackMedium = "whatsapp"
        } else {
            bsBinding.sendBtn?.text = resources.getString(R.string.send_using_gmail)
            feedbackMedium = "gmail"
        }

        if (bsBinding.inputEt != null && !bsBinding.inputEt!!.hasFocus()) {
            bsBinding.inputEt!!.requestFocus()
        }
        // The keyboard Send action submits like the button but skips its attached check; other
        // actions return false and fall through to default handling.
        bsBinding.inputEt?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendFeedback(feedbackMedium, bsBinding.inputEt, bsBinding.title, ratingValue)
                    true
                }

                else -> false
            }
        }

        bsBinding.sendBtn?.setOnClickListener { v -> onSendFeedbackClicked(this, bsBinding, ratingValue, v) }

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutChanged(bsBinding, this) }
        globalLayoutListener = layoutListener
        // The listener watches the fragment's own view tree, and onGlobalLayoutChanged measures
        // the feedback dialog's root on each pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        // The delay keeps isCommentDialogShown false while the keyboard first pushes the dialog
        // up, so early layout passes cannot dismiss it.
        Handler().postDelayed({ markCommentDialogShown(this) }, 250)
        // Set before show, so the dismiss event and keyboard hide run however the dialog closes,
        // including after sending.
        feedbackDialog?.setOnDismissListener { di -> onFeedbackDialogDismissed(this, di) }
        feedbackDialog?.show()
        EventsManager.setEventName("rating")
            .addProperty("medium", feedbackMedium)
            .addProperty("source_screen", sourceScreen)
            .addProperty("status", "feedback_popup_viewed")
            .send()
    }

    fun setOptionsAdapter(){
        val feedback_chips = ArrayList<String>()
        feedback_chips.add("No Free trial")
        feedback_chips.add("High price")
        feedback_chips.add("Locked Series")
        // The adapter and layout manager are cleared before new ones are attached, so calling this
        // again replaces them.
        binding.feedbackRcv?.adapter = null
        binding.feedbackRcv?.layoutManager = null
        val adapter = FeedbackChipsAdapter(requireContext(), feedback_chips,"#4A90E2") { item, _ ->
        }
        // FlexboxLayoutManager wraps the three fixed chips onto new rows when they do not fit one
        // line.
        val layoutManager = FlexboxLayoutManager(binding.feedbackRcv.context)
        binding.feedbackRcv?.layoutManager = layoutManager
        binding.feedbackRcv?.setHasFixedSize(false)
        binding.feedbackRcv?.adapter = adapter
    }

}
