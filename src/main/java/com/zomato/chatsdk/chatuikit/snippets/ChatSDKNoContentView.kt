/*
 * Shows an empty or retry screen: a title, a message, an optional center image, and center and
 * bottom buttons, all bound from one ChatSDKNoContentViewData. The last non-null data passed to
 * setData is kept, so setProgressBarVisibility can swap between a themed spinner and the retry
 * content and then rebind that data. Taps on both buttons go to a ChatClickListener built with
 * this view and a code (0 for the center button, 1 for the bottom one). The NoContentInteraction
 * used by that path is stored through setInteraction.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import symelix.TextData
import app.chat.model5.ChatSDKNoContentViewData
import app.alert.data.ColorToken
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import listeners.ChatClickListener
import app.snippet2.loadImage
import app.snippet2.resolveColorToken
import app.snippet2.setMarginsFromStyle
import app.snippet2.setTextData

/**
 * custom view to show an "Oops there is no content view" view with a center refresh button.
 */

class ChatSDKNoContentView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) : LinearLayout(ctx, set, 0, 0) {
    /**
     * Views are nullable because findViewById may find nothing; most code uses safe calls, but the
     * visibility getters and setProgressBarVisibility assume the progress bar, center content and
     * bottom button exist.
     */
    private val bottomButton: ZButton?
    private val centerButton: ZButton?
    private val centerContent: LinearLayout?
    private val centerImage: ZRoundedImageView?
    private val messageView: ZTextView?
    private val titleView: ZTextView?
    private val progressBar: ProgressBar?
    private var data: ChatSDKNoContentViewData? = null
    /**
     * Readable from outside but assigned only through setInteraction.
     */
    var interaction: NoContentInteraction? = null
        private set

    interface NoContentInteraction {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    init {
        inflate(ctx, R.layout.no_content_view, this)
        centerButton = findViewById(R.id.center_button)
        centerContent = findViewById(R.id.center_content)
        centerImage = findViewById(R.id.center_image)
        titleView = findViewById(R.id.ncv_title)
        messageView = findViewById(R.id.ncv_message)
        bottomButton = findViewById(R.id.bottom_button)
        progressBar = findViewById(com.razorpay.R.id.progressBar)

        // SRC_ATOP keeps the spinner's own shape and paints it in the theme color.
        progressBar?.indeterminateDrawable?.let {
            val themeColor = AppHelper.getThemeColor(context)
            it.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_ATOP)
        }

        gravity = Gravity.CENTER
        orientation = VERTICAL

        setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_BACKGROUND_PRIMARY))
    }

    /**
     * Only missing fields get defaults (solid, large, theme background), and they are written into
     * the passed TextData itself, so the stored data keeps them on later rebinds; the click
     * listener is attached even when buttonData is null.
     */
    private fun setBottomButton(buttonData: TextData?) {
        bottomButton?.apply {
            bindData(if(buttonData != null){
                buttonData.type = buttonData.type ?: "solid"
                buttonData.size = buttonData.size ?: "large"
                buttonData.bgColor = buttonData.bgColor ?: AppHelper.chatSdkTheme
                buttonData
            }else null)
            setOnClickListener(ChatClickListener(this@ChatSDKNoContentView,1))
        }
    }

    /**
     * Defaults here are a text-style button in the theme color, and margins come from the button's
     * tooltipData, or from null when there is no button data.
     */
    private fun setCenterButton(buttonData: TextData?) {
        centerButton?.apply {
            bindData(if(buttonData != null){
                buttonData.type = buttonData.type ?: "text"
                buttonData.color = buttonData.color ?: AppHelper.chatSdkTheme
                buttonData
            } else null)
            setOnClickListener(ChatClickListener(this@ChatSDKNoContentView,0))
            setMarginsFromStyle(buttonData?.tooltipData)
        }
    }

    val progressBarVisibility: Boolean
        get() = progressBar!!.visibility == VISIBLE

    /**
     * Returns false instead of throwing when the layout has no center button.
     */
    val refreshButtonVisibility: Boolean
        get() = centerButton != null && centerButton.visibility == VISIBLE

    val retryScreenVisibility: Boolean
        get() = centerContent!!.visibility == VISIBLE

    /**
     * Null input is ignored, so the previous content and stored data stay as they were. A local
     * image resource takes priority over the centerImage model and is made visible explicitly.
     */
    fun setData(chatSDKNoContentViewData: ChatSDKNoContentViewData?) {
        if(chatSDKNoContentViewData == null ) return
        data = chatSDKNoContentViewData
        setTitle(chatSDKNoContentViewData.title)
        setMessage(chatSDKNoContentViewData.message)

        if (data?.centerImageRes != null && centerImage != null) {
            centerImage.visibility = VISIBLE
            centerImage.setImageResource(data?.centerImageRes!!)
        } else {
            centerImage?.loadImage(data?.centerImage)
        }

        setCenterButton(chatSDKNoContentViewData.centerButtonData)
        setBottomButton(chatSDKNoContentViewData.bottomButtonData)
    }

    fun setInteraction(interaction: NoContentInteraction) {
        this.interaction = interaction
    }
    fun setMessage(message: RichTextData?) {
        messageView?.apply {
            val messageLabelSpec = LabelSpec.create(13, message, colorAttr = R.attr.color_text_default)
            setTextData(messageLabelSpec)
        }
    }

    /**
     * true shows only the spinner and hides the retry content and bottom button. false hides the
     * spinner, shows the retry content and calls setData(data); if no data was ever set, that call
     * returns at once.
     */
    fun setProgressBarVisibility(visibility: Boolean) {
        val retry = centerContent
        val progress = progressBar

        if (visibility) {
            progress!!.visibility = VISIBLE
            retry!!.visibility = GONE
            bottomButton!!.visibility = GONE
        } else {
            progress!!.visibility = View.GONE
            retry!!.visibility = View.VISIBLE
            setData(data)
        }
    }

    /**
     * Title and message use the same size (13) and default text color attribute.
     */
    fun setTitle(title: RichTextData?) {
        titleView?.apply {
            val titleLabelSpec = LabelSpec.create(13, title, colorAttr = R.attr.color_text_default)
            setTextData(titleLabelSpec)
        }
    }
}
