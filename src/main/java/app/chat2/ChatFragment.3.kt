package app.chat2

import actions.HeaderViewHolder
import analytics.Analytics
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import button.TextButtonModel
import app.chat.model5.BubbleSide
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.CustomBottomBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import app.ui.label.LabelSpec
import app.mqtt2.ChatEventListener
import pdf.openPdfViewer
import app.chatsdk.permissions.FileCache
import app.snippet2.PopupHelper
import snippet.applyLabel
import app.theme.AppHelper

class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {
    lateinit var quickPills: QuickPillsSnippet
    lateinit var feedbackLayout: FrameLayout
    lateinit var feedbackRateView: FeedbackRateView
    lateinit var restartChatBanner: FrameLayout
    lateinit var closingBanner: LinearLayout
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    lateinit var topInfoBanner: TopInfoBannerSnippet
    var expandableBanner: ExpandableBanner? = null
    var customBottomBanner: CustomBottomBannerSnippet? = null

    var bottomContainer: LinearLayout? = null
    var bottomText: StaticTextView? = null
    var bottomImage: ZRoundedImageView? = null
    lateinit var appBarLayout: AppBarLayout
    lateinit var inputLayout: FrameLayout
    lateinit var chatWindow: ChatWindow
    lateinit var chatFormLayout: LinearLayout
    lateinit var errorStateBanner: ErrorStateBannerView
    lateinit var restartChatProgressBar: ProgressBar

    interface Listener

    fun onBubbleClicked(chatBubble: SeparatorMessageData) {
        val analytics = Analytics
        // A bubble with a left icon action only opens its popup and never reaches the resend
        // dialog below; the two paths log different aliases.
        if (chatBubble.getLeftIconAction() != null) {
            analytics.logUiEvent(alias = "CLICKED_BUBBLE_LEFT_ICON", messageId = chatBubble.getMessageId())
            PopupHelper.show(chatBubble.getLeftIconAction(), context, BubblePopupListAdapter(chatBubble))
        } else {
            analytics.logUiEvent(alias = "CLICKED_RETRY_FAILED_MESSAGES", messageId = chatBubble.getMessageId())
            val shouldShowResendOption = shouldShowMessage(chatBubble)
            // Without a context the dialog is skipped silently; the click has still been logged.
            context?.let { context ->
                val dialog = Dialog(context)
                // Android requires the title feature to be requested before setContentView;
                // calling it afterwards throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_resend)
                val window = dialog.window

                // Width fills the screen and height wraps the content; if the dialog has no
                // window, its default size stays.
                window?.setLayout(
                    /* width = */ WindowManager.LayoutParams.MATCH_PARENT,
                    /* height = */ WindowManager.LayoutParams.WRAP_CONTENT
                )

                val messageView = dialog.findViewById<ZTextView>(R.id.resend_dialog_message_box)
                val warningText = resources.getString(R.string.chat_sdk_message_not_sent_warning)
                messageView.applyLabel(LabelSpec.create(14, text = warningText, textColor = R.color.sushi_grey_900))

                val mButtonModel = TextButtonModel().apply {
                    // The same button reads either resend or okay depending on shouldShowMessage,
                    // but its click listener is attached the same way in both cases.
                    text = if (shouldShowResendOption) resources.getString(R.string.chat_sdk_resend_dialog_positive_button) else resources.getString(R.string.chat_sdk_okay)
                    textColor = AppHelper.getTheme()
                }

                dialog.findViewById<ZButton>(R.id.resend_dialog_resend_button).apply {
                    f(mButtonModel)
                    setOnClickListener(DialogClickListener(dialog, this@ChatFragment, chatBubble))
                }

                val deleteBtnModel = TextButtonModel().apply {
                    text = resources.getString(R.string.chat_sdk_resend_dialog_negative_button)
                    textColor = AppHelper.getTheme()
                }

                val deleteButton = dialog.findViewById<ZButton>(R.id.resend_dialog_delete_button).apply {
                    f(deleteBtnModel)
                    setOnClickListener(DialogClickListener(chatBubble, this@ChatFragment, dialog))
                }

                // With both conditions met only one button remains, so the user can act on the
                // message but cannot delete it.
                if (chatBubble.getOwner()?.ownerType == BubbleSide.ZIA_SENDER && chatBubble.getStrokeColor()?.associatedParentInternalMessageId != null) {
                    deleteButton.visibility = View.GONE
                }
                dialog.show()
            }
        }
    }

    /**
     * Every chat element is hidden, and either the app bar or the loader is shown, never both. The
     * lateinit views must be bound before this runs, or it throws; nullable ones that were never
     * bound are skipped.
     */
    fun applyChatVisibility(isAgentTyping : Boolean) {
        appBarLayout.visibility = if (isAgentTyping) View.GONE else View.VISIBLE
        chatWindow.visibility = View.GONE
        inputLayout.visibility= View.GONE
        // This is the reverse of the app bar: a typing agent shows the loader, otherwise it is
        // hidden.
        setLoaderVisibility(isAgentTyping.let { if(!it) View.GONE else View.VISIBLE })
        feedbackLayout.visibility= View.GONE
        feedbackRateView.visibility= View.GONE
        restartChatBanner.visibility= View.GONE
        restartChatProgressBar.visibility= View.GONE
        errorStateBanner.visibility= View.GONE
        bottomActionBanner.visibility=View.GONE
        topInfoBanner.visibility=View.GONE
        closingBanner.visibility=View.GONE
        quickPills.visibility=View.GONE
        expandableBanner?.visibility = View.GONE
        chatFormLayout.visibility= View.GONE
        customBottomBanner?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE
        bottomText?.visibility = View.GONE
        bottomImage?.visibility = View.GONE
    }

    fun openPdf(key: String) {
        // Nothing happens unless the fragment is added and its activity is neither finishing nor
        // destroyed; the event is logged only when the viewer is opened.
        takeIf { it.isAdded }?.activity?.apply {
            if (!isFinishing && !isDestroyed) {
                // The key is both the logged file name and the cache lookup key.
                val data: HashMap<String, Any> = hashMapOf("fileName" to key)
                Analytics.logEvent("PDF_VIEW_REQUESTED", data = data)
                openPdfViewer(this@apply, FileCache.cacheFile(key))
            }
        }
    }

}
