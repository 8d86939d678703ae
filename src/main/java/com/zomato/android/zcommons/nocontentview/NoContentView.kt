/*
 * An empty-state view: a LinearLayout that inflates an image, an icon font, a title, a message and
 * a refresh button, and fills them from a mutable MessageStyle held in state. In that style, width
 * acts as the view type, height as a drawable resource, gravity as an icon-font string resource,
 * subtitle as the title text, title as the message text and label as the refresh button text.
 * Construction reads XML attributes into state and then applyState switches on the type to pick
 * texts, images and the button. setItem and setNoContentViewType rerun applyState, while the
 * direct setters change one child or edit state without reapplying.
 */
package com.zomato.android.zcommons.nocontentview

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import android.view.View.OnClickListener as ClickAction
import app.imageloader.ImageLoader
import app.resources.AppGlobals
import app.snippet2.DebouncedClickListener
import app.snippet2.bindImage
import app.snippet2.bindRichText
import app.theme3.ThemeUtils
import app.tracking2.NoContentViewAttrs
import app.ui.label.LabelSpec
import chat.style.LayoutIds
import chat.style.MessageStyle
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import image.model.ResolvedImageData
import popup.ui.ItemBinder

/**
 * Each binding attribute calls the setter named beside it. app:nocontentview_refresh_text only
 * stores the label, so the new text shows after the next applyState.
 */
@BindingMethods(
    BindingMethod(
        type = NoContentView::class,
        attribute = "app:onRetry",
        method = "setOnRefreshListener"),
    BindingMethod(
        type = NoContentView::class,
        attribute = "app:nocontentview_title",
        method = "setTitle"),
    BindingMethod(
        type = NoContentView::class,
        attribute = "app:nocontentview_message",
        method = "setMessage"),
    BindingMethod(
        type = NoContentView::class,
        attribute = "app:nocontentview_type",
        method = "setNoContentViewType"),
    BindingMethod(
        type = NoContentView::class,
        attribute = "app:nocontentview_refresh_text",
        method = "setRefreshButtonMessageText"),
    BindingMethod(
        type = NoContentView::class,
        attribute = "app:showRefreshButton",
        method = "setRefreshButtonVisibility")
)
class NoContentView(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs), ItemBinder<MessageStyle?> {

    val messageView: ZTextView

    val titleView: ZTextView
    val iconFontView: ZIconFontTextView
    // -2147483647 marks a resource that is not set
    var state = MessageStyle().apply {
        width = -1

        height = -2147483647

        gravity = -2147483647

        title = ""

        subtitle = ""

        label = ""

        AppGlobals.getDimensionOffset(R.dimen.no_content_top_padding)
    }

    val imageView: AppCompatImageView
    val refreshButton: ZButton
    /**
     * Within this class the overlay is only hidden and nulled, by types 0 and 10.
     */
    var overlayView: ZButton? = null

    init {

        val typedArray: TypedArray
        // Indices 4, 1, 0, 3 and 2 below are positions in NoContentViewAttrs.attrs. Missing
        // entries fall back to type -1 and the unset marker.
        typedArray = context.obtainStyledAttributes(attrs, NoContentViewAttrs.attrs)

        // Without attributes the type stays -1, the custom case that shows only what state
        // supplies. The title attribute lands in subtitle and the message attribute in title,
        // which matches how case -1 reads them.
        state = state.apply {
            width = typedArray.getInt(4, -1)

            height = typedArray.getResourceId(1, -2147483647)

            gravity = typedArray.getResourceId(0, -2147483647)

            val titleResId = typedArray.getResourceId(3, -2147483647)
            subtitle = if (titleResId != -2147483647) AppGlobals.getStringRes(titleResId) else ""

            val messageResId = typedArray.getResourceId(2, -2147483647)
            title = if (messageResId != -2147483647) AppGlobals.getStringRes(messageResId) else ""
        }

        // Recycled right after reading, because the TypedArray is not used later.
        typedArray.recycle()

        // Inflated with attachToRoot true, so the layout's views become children of this view. The
        // findViewById calls and applyState must come after this.
        LayoutInflater.from(context).inflate(R.layout.emptystates_no_content, this, true)
        imageView = findViewById(R.id.emptycase_no_content_image)
        messageView = findViewById(R.id.emptycases_no_content_text)
        titleView = findViewById(R.id.emptycase_no_content_title)
        iconFontView = findViewById(R.id.emptycase_no_iconfont)
        refreshButton = findViewById(R.id.refresh_button)

        // Runs only once every child view is found, because applyState writes to all of them.
        applyState()
    }

    /**
     * A null item keeps the current state. A non-null item becomes state itself, not a copy, so
     * the label writes in applyState and in the setters below change the caller's MessageStyle.
     */
    override fun setItem(item: MessageStyle?) {
        if (item == null) {
            return
        }

        state = item
        applyState()
    }

    /**
     * The String overload sets plain text, while the two spannable overloads also install
     * LinkMovementMethod so clickable spans respond. Each overload shows the message view, even
     * for empty text.
     */
    fun setMessage(message: String?) {
        messageView.text = message
        messageView.visibility = View.VISIBLE
    }

    fun setMessage(text: SpannableStringBuilder) {
        messageView.text = text
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.visibility = View.VISIBLE
    }

    fun setMessage(text: SpannableString) {
        messageView.setText(text, TextView.BufferType.SPANNABLE)
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.visibility = View.VISIBLE
    }

    /**
     * Stored on state only; nothing in this class reads it back.
     */
    fun setTrackingErrorMessage(message: String) {
        state.trackingErrorMessage = message
    }

    /**
     * Types 0, 1 and 10 use the fixed try-again string, types -1, 4, 5, 8 and 9 use state.label,
     * and every other type gets an empty string. Example: type 4 returns the label applyState just
     * set, while type 2 returns "".
     */
    private val refreshButtonText: String?
        get() {
            val state = state
            val noContentViewType = state.width

            if (noContentViewType == 1 ||
                noContentViewType == 0 ||
                noContentViewType == 10) {

                return resources.getString(R.string.data_kit_try_again)
            }

            return if (noContentViewType == -1 ||
                noContentViewType == 4 ||
                noContentViewType == 5 ||
                noContentViewType == 8 ||
                noContentViewType == 9) {
                state.label
            }
            else
                ""

        }

    /**
     * Types 0, 1, 4, 5 and 10 always show the button. Types -1, 8 and 9 show it only when the
     * label is non-empty. Types 2, 3, 6, 7 and any unknown type hide it. Example: type 8 with an
     * empty label gives GONE.
     */
    private val refreshRefreshButtonVisibility: Int
        get() {
            val state = state
            val noContentViewType = state.width

            if (noContentViewType == 1 ||
                noContentViewType == 0 ||
                noContentViewType == 5 ||
                noContentViewType == 4 ||
                noContentViewType == 10
            ) {
                return View.VISIBLE
            }

            return if ((noContentViewType == -1 ||
                        noContentViewType == 8 ||
                        noContentViewType == 9) &&
                !TextUtils.isEmpty(state.label)
            ) {
                View.VISIBLE
            } else View.GONE

        }

    /**
     * The unset marker hides the icon font. Any other value is read as a string resource, shown in
     * the icon font view, and the image view is hidden in its place.
     */
    private fun setIconFont(iconFontRes: Int) {
        if (iconFontRes == -2147483647) {
            iconFontView.visibility = View.GONE
            return
        }

        val iconFont = AppGlobals.getStringRes(iconFontRes)
        iconFontView.visibility = View.VISIBLE
        iconFontView.text = iconFont
        imageView.visibility = View.GONE

    }

    /**
     * The image and the icon font exclude each other, because each image setter hides the other
     * view. An unknown type matches no branch and leaves the children as they were, but the image
     * width is still adjusted at the end.
     */
    fun applyState() {
        // Read here but applied only at the end, where it forces the image width for every type.
        val drawableWidthMargin = AppGlobals.getDimensionOffset(R.dimen.no_content_view_drawable_width).toFloat()

        when (state.width) {
            0 -> {
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResA)
                setMessage(
                    AppGlobals.getStringRes(R.string.emptycases_no_internet)
                )
                updateRefreshButton()

                var v = overlayView
                // Hides and drops the overlay only when it is not already GONE; an overlay that is
                // already hidden keeps its reference.
                if (v != null && v.visibility != View.GONE) {
                    overlayView?.visibility = View.GONE
                    overlayView = null
                }
            }

            // Unlike type 0, type 1 leaves the overlay alone.
            1 -> {
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResB)

                val tryAgain = AppGlobals.getStringRes(R.string.error_try_again)
                setMessage(tryAgain)
            }

            2 -> {
                val noMessageHere = AppGlobals.getStringRes(R.string.nothing_here_yet)
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResC)
                setMessage(
                    if (TextUtils.isEmpty(state.title))
                        noMessageHere
                    else
                        state.title
                )
            }
            3 -> {
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResD)

                val wait = AppGlobals.getStringRes(R.string.determine_location_wait)
                setMessage(wait)
            }
            4 -> {
                // The label is set before updateRefreshButton so the button shows this string.
                // Type 5 does the same, while types 6 and 7 clear the label, which empties and
                // hides the button.
                state.label = AppGlobals.getStringRes(R.string.ncv_add_review)
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResE)
                setMessage(
                    AppGlobals.getStringRes(R.string.ncv_no_current_user_reviews)
                )
            }
            5 -> {
                state.label = AppGlobals.getStringRes(R.string.add_photo)
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResF)
                setMessage(
                    AppGlobals.getStringRes(R.string.ncv_no_current_user_photos)
                )
            }
            6 -> {
                state.label = ""
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResE)
                setMessage(
                    if (TextUtils.isEmpty(state.title))
                        AppGlobals.getStringRes(R.string.ncv_no_user_reviews)
                    else
                        state.title
                )
            }
            7 -> {
                state.label = ""
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResF)
                setMessage(
                    AppGlobals.getStringRes(R.string.ncv_no_user_photos)
                )
            }
            8 -> {
                updateRefreshButton()
                titleView.visibility = View.GONE
                setImageDrawable(LayoutIds.iconResG)
                setMessage(if (TextUtils.isEmpty(state.title))
                    AppGlobals.getStringRes(R.string.order_menu_empty_state_message) else state.title)
            }
            9 -> {
                updateRefreshButton()
                titleView.visibility = View.GONE
                // Passing the unset marker hides the image but leaves the icon font view as it
                // was.
                setImageDrawable(-2147483647)
                setMessage(if (TextUtils.isEmpty(state.title))
                    AppGlobals.getStringRes(R.string.error_try_again) else state.title)
            }

            -1 -> {
                // The icon font is set first and the drawable second. When both are set the
                // drawable wins, since setImageDrawable hides the icon font. With only the icon
                // set, the unset drawable just hides the image. setTitle shows the title view even
                // for an empty string.
                updateRefreshButton()
                setIconFont(state.gravity)
                setImageDrawable(state.height)
                setTitle(state.subtitle)
                setMessage(state.title)

            }

            // Loaded through ImageLoader rather than setImageResource. Unlike the other fixed
            // types, this one shows a title.
            10 -> {
                setImageDrawableWithZImageLoader(LayoutIds.iconResH)
                setTitle(AppGlobals.getStringRes(R.string.emptycases_no_internet_due_to_vpn_title))
                setMessage(AppGlobals.getStringRes(R.string.emptycases_no_internet_due_to_vpn_subtitle))
                updateRefreshButton()

                var v = overlayView
                if (v != null && v.visibility != View.GONE) {
                    overlayView?.visibility = View.GONE
                    overlayView = null
                }
            }

        }

        // Reuses the existing params when present; otherwise it builds new ones with the view's
        // current height, which is 0 before layout. The width is then always set to the dimension.
        val layoutParams = imageView.layoutParams ?: ViewGroup.LayoutParams(drawableWidthMargin.toInt(), imageView.height)
        layoutParams.width = drawableWidthMargin.toInt()
        imageView.layoutParams = layoutParams
    }

    /**
     * Reads both derived properties from the current state, so call it after any change to the
     * type or the label.
     */
    fun updateRefreshButton() {
        refreshButton.text = refreshButtonText
        refreshButton.visibility = refreshRefreshButtonVisibility
    }

    /**
     * Also colors the inflated no_content_layout, so the inner layout gets the same color as this
     * view.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        findViewById<View>(R.id.no_content_layout).setBackgroundColor(color)
    }

    /**
     * The unset marker only hides the image. An OutOfMemoryError while setting the resource is
     * swallowed, and the view is still made visible.
     */
    fun setImageDrawable(drawable: Int) {
        if (drawable == -2147483647) {
            imageView.visibility = View.GONE
            return
        }

        try {
            imageView.setImageResource(drawable)
        } catch (outOfMemory: OutOfMemoryError) {
        }

        imageView.visibility = View.VISIBLE
        iconFontView.visibility = View.GONE
    }

    /**
     * Any Throwable from ImageLoader.loadResource is caught, and the view is still made visible.
     */
    fun setImageDrawableWithZImageLoader(drawable: Int) {
        if (drawable == -2147483647) {
            imageView.visibility = View.GONE
            return
        }

        try {
            ImageLoader.loadResource(imageView, drawable,  0)
        } catch (outOfMemory: Throwable) {
        }

        imageView.visibility = View.VISIBLE
        iconFontView.visibility = View.GONE
    }

    /**
     * Leaves the image view's visibility as it was and only hides the icon font.
     */
    fun setImageFromZImageData(imageData: ResolvedImageData) {
        imageView.bindImage(imageData, false, 1.0f)

        iconFontView.visibility = View.GONE
    }

    fun setMessageColor(@ColorRes colorRes: Int) {
        val textColor = ThemeUtils.getColorSafe(context, colorRes)
        messageView.setTextColor(textColor)
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        messageView.setTextColor(color)
    }

    fun setMessageTextType(id: Int) {
        messageView.setTextViewType(id)
    }

    /**
     * Reapplies the whole state, which overwrites texts, images and button settings made earlier
     * through the direct setters.
     */
    fun setNoContentViewType(id: Int) {
        state.width = id
        applyState()
    }

    /**
     * A null action is ignored and keeps any previous listener; otherwise the action is wrapped in
     * RefreshClickListener. setOnRefreshListener, bound to app:onRetry, sets its listener
     * unwrapped.
     */
    fun setOnRefreshClickListener(clickAction: ClickAction?) {
        if (clickAction == null) {
            return
        }

        val refreshClickListener = RefreshClickListener(clickAction)
        refreshButton.setOnClickListener(refreshClickListener)
    }

    fun setOnRefreshListener(refreshListener: View.OnClickListener) {
        refreshButton.setOnClickListener(refreshListener)
    }

    /**
     * Only stores the label. The button text and visibility change on the next updateRefreshButton
     * or applyState.
     */
    fun setRefreshButtonMessageText(message: String) {
        state.label = message
    }

    fun setRefreshButtonSize(size: Int) {
        refreshButton.buttonDimension = size
    }

    fun setRefreshButtonTextColor(@ColorInt color: Int) {
        refreshButton.setTextColor(color)
    }

    fun setRefreshButtonType(id: Int) {
        refreshButton.buttonType = id
    }

    /**
     * Sets visibility directly; the next applyState recomputes it from the type and the label.
     */
    fun setRefreshButtonVisibility(show: Boolean) {

        if (show)
            refreshButton.visibility = View.VISIBLE
        else
            refreshButton.visibility = View.GONE

    }

    /**
     * Shows the title view for any value, null or empty included.
     */
    fun setTitle(title: String?) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    fun setTitleColor(@ColorRes colorRes: Int) {
        val textColor = ThemeUtils.getColorSafe(context, colorRes)
        titleView.setTextColor(textColor)
    }

    fun setTitleFromTextData(titleSpec: LabelSpec?) {
        titleView.bindRichText(
                titleSpec,
                visibilityIfEmpty = GONE,
                isLinkified = true,
                maxLines = 2,
                dashedUnderlineConfig = null
        )
        titleView.visibility = View.VISIBLE
    }

    fun setTitleTextType(id: Int) {
        titleView.setTextViewType(id)
    }

    /**
     * Forwards each onDebouncedClick call to the wrapped action with the same view.
     */
    class RefreshClickListener(private val clickAction: ClickAction) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            clickAction.onClick(view)
        }
    }

}
