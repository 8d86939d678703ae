package app.chat.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import app.chat.model5.BubbleOptions
import app.alert.data.ColorToken
import app.snippet2.applyLabel as applyText
import app.snippet2.bindImageModel
import app.snippet2.dpToPxInt
import app.snippet2.getScreenWidth
import app.snippet2.parseGravity
import app.snippet2.resolveColorToken
import app.snippet2.setRoundedBackgroundColor
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.elsator.android.R.id as ViewIds
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.chatuikit.molecules.FileUploadProgressView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class ChatPopupDialogFragment : LifecycleLoggingFragment() {

    // Content and styling of the popup
    var data: BubbleOptions? = null
    @JvmField var listener: DialogListener? = null

    interface DialogListener {
        fun onPositiveClick(dialog: ChatPopupDialogFragment)
        fun onNegativeClick(dialog: ChatPopupDialogFragment)
    }

    // UI Components - initialized in onViewCreated
    var alertImage: ZRoundedImageView? = null
    var titleView: ZTextView? = null
    var positiveButton: ZButton? = null
    var neutralButton: ZButton? = null
    
    var fileProgressView: FileUploadProgressView? = null

    var progressBar: ProgressBar? = null
    
    fun bindContent() {
        // A primary popup cannot be dismissed by back press or outside touch. Missing data or a
        // null isPrimary leaves it cancellable.
        isCancelable = !(data?.isPrimary?:false)
        val defaultImageWidth = context?.resources?.getDimension(R.dimen.size_80)?.toInt() ?: dpToPxInt(80)
        // The image width is overridden only when the data supplies one, converted from dp.
        // Otherwise the layout's own width stays.
        data?.image?.takeIf { it.width != null }?.let { image ->
            alertImage?.layoutParams?.width = image.width?.let { dpToPxInt(it) } ?: defaultImageWidth
        }
        alertImage.bindImageModel(data?.image)
        titleView?.apply {
            applyText(LabelSpec.Factory.fromSource(25, data?.timeData, defColorAttr = R.attr.color_text_default))
            // With no alignment given, the title is centred.
            gravity = data?.timeData?.alignment?.let { parseGravity(it) } ?: android.view.Gravity.CENTER
        }
        // Bind Button Content
        positiveButton?.let { button ->
            button.bindData(data?.primaryButtonData)
        }
        neutralButton?.let { button ->
            button.bindData(data?.secondaryButtonData)
        }
        // The upload progress view shows only when an owner is present. Otherwise it is GONE, so
        // it takes no space.
        data?.owner?.let {
            fileProgressView?.setData(it)
            fileProgressView?.visibility = View.VISIBLE
        }?: run{
            fileProgressView?.visibility = View.GONE
        }
    }
    

    
    /**
     * Helpers acting on the dialog shown under the "ChatSDKDialogFragment" tag
     */
    object ChatDialogUtils {
        
        /**
         * Dismisses the ChatSDKDialogFragment if it is currently shown
         * @param activity The current activity hosting the chat SDK dialog
         */
        fun dismissChatDialog(activity: CallbackActivity) {
            // Does nothing unless a fragment of this class is registered under this tag. The tag
            // must match the one used when the dialog was shown.
            val fragment = activity.supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatPopupDialogFragment
            fragment?.dismiss()
        }
        
        /**
         * Shows a loading state in the ChatSDKDialogFragment if it is currently shown.
         * Shows the progress bar, clears the positive button text,
         * makes both buttons non-clickable
         * and prevents the dialog from being cancelled.
         *
         * @param activity The activity currently hosting the ChatSDKDialogFragment
         */
        fun showLoading(activity: CallbackActivity) {
            // Does nothing if the dialog is not shown. Cancelling is turned off so back cannot
            // close the dialog while loading.
            val fragment = activity.supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatPopupDialogFragment
            
            fragment?.let {
                it.progressBar?.visibility = View.VISIBLE;
                it.positiveButton?.text = "";
                it.positiveButton?.isClickable = false;
                it.neutralButton?.isClickable = false;
                it.isCancelable = false;
            }
        }
        
        /**
         * Hides the loading state in the ChatSDKDialogFragment, if it is currently shown.
         * Hides the progress bar, restores the positive button text, makes both buttons clickable
         * and allows the dialog to be cancelled again unless it is a primary popup.
         *
         * @param activity The hosting CallbackActivity that contains the ChatSDKDialogFragment
         */
        fun hideLoading(activity: CallbackActivity) {
            val fragment =
                activity.supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatPopupDialogFragment
            fragment?.let {
                it.progressBar?.visibility = View.GONE
                // Restores the text from the data. If primaryButtonData is null, the text becomes
                // null.
                it.positiveButton?.text = it.data?.primaryButtonData?.text
                it.positiveButton?.isClickable = true
                it.neutralButton?.isClickable =true
                // Restores the same cancellable state that bindContent set, so a primary popup
                // stays non-cancellable.
                it.isCancelable = !(it.data?.isPrimary ?: false)
            }
        }



    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(R.layout.fragment_chat_sdk_dialog, container, false)
    }

    // ===== LIFECYCLE METHODS =====

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize all UI components from the inflated layout
        alertImage = view.findViewById(ViewIds.alert_image)
        titleView = view.findViewById(ViewIds.popup_title)
        positiveButton = view.findViewById(ViewIds.positive_button)
        neutralButton = view.findViewById(ViewIds.neutral_button)
        progressBar = view.findViewById(ViewIds.progress_bar)
        fileProgressView = view.findViewById(ViewIds.file_progress_view)
        
        // Remove default dialog background for custom styling
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Setup click listeners for buttons
        positiveButton?.setOnClickListener {
            // The listener is read at click time, so it may be set after the view is created. With
            // no listener, clicks do nothing.
            listener?.onPositiveClick(this)
        }
        neutralButton?.setOnClickListener {
            listener?.onNegativeClick(this)
        }
        // Must run after the views are looked up, because bindContent only touches views that are
        // non-null.
        bindContent()
        
        val sc = context?.resources?.getDimension(R.dimen.corner_radius)

        context?.let {
            val backroundColor = resolveColorToken(it,ColorToken.COLOR_SURFACE_PRIMARY)
            // With no corner_radius available, the corners are square (0F).
            setRoundedBackgroundColor(backroundColor, sc ?: 0F, view)
        }

        // Set dialog size to 80% of screen width
        val lp = WindowManager.LayoutParams().apply {
            // copyFrom keeps the window's existing attributes, and only the width changes. For
            // example, a 1080px screen gives 864px.
            copyFrom(dialog?.window?.attributes)
            width = (getScreenWidth() * 0.8).toInt()
        }
        dialog?.window?.attributes = lp
    }

}
