/*
 * Helpers for the chat screen's views. They cover bubble padding and bubble color data chosen by
 * feature flags on AppHelper.analyticsTracker, keyboard hiding, adding and removing links, a
 * rotation animation, rounded backgrounds, the delivery status icon, input types picked by name,
 * haptics and guarded toasts. Many take nullable inputs and either do nothing or fall back to a
 * default when a piece is missing. The ChatUiUtils object forwards each helper as a static with
 * the receiver first, and adds openKeyBoard.
 */
package app.chat.ui3

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.util.Pair
import androidx.fragment.app.Fragment

import app.chat.model5.BubbleSide
import app.chat.model5.SeparatorMessageData
import app.theme.AppHelper
import app.alert.data.ColorData
import app.resources.AppGlobals.logError
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.snippet2.setRoundedBackground
import app.snippet2.setRoundedBackgroundWithStroke
import app.snippet2.bindRichText
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.atoms.ChatInputTextField
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Fetched once, at this file's top-level initialization.
 */
val spacingMicro: Int = AppHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro)


/**
 * Adds the pair only when both view and name are non-null.
 */
fun ArrayList<Pair<View, String>>.addNonNullPair(item: Pair<View?, String?>) {
    val view = item.first
    val name = item.second
    if (view != null && name != null) {
        add(Pair(view, name))
    }
}


/**
 * The V2 config is used only when isBubbleTypeV2() returns true, and a null tracker or false picks
 * the older config. A null message, owner, owner type or config falls back to R.dimen.dimen_0. The
 * chosen resource is then turned into pixels.
 */
fun getBubbleVerticalPadding(message: SeparatorMessageData?): Int {
    val resId = if (AppHelper.analyticsTracker?.isBubbleTypeV2() == true) {
        message?.owner?.ownerType?.paddingConfigBubbleV2?.paddingStart ?: R.dimen.dimen_0
    } else {
        message?.owner?.ownerType?.paddingConfig?.paddingStart ?: R.dimen.dimen_0
    }
    return AppHelper.getDimensionPixelOffset(resId)
}

fun getBubbleHorizontalPadding(message: SeparatorMessageData?): Int {
    // Same logic but uses paddingEnd
    val resId = if (AppHelper.analyticsTracker?.isBubbleTypeV2() == true) {
        message?.owner?.ownerType?.paddingConfigBubbleV2?.paddingEnd ?: R.dimen.dimen_0
    } else {
        message?.owner?.ownerType?.paddingConfig?.paddingEnd ?: R.dimen.dimen_0
    }
    return AppHelper.getDimensionPixelOffset(resId)
}

/**
 * Current display width in pixels, which changes with rotation.
 */
fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}


/**
 * The side is SENDER only when isUserTheSender is exactly true, so a null senderAware or a null
 * flag both mean RECEIVER. The input's custom color path is then written onto the resolved style,
 * even when it is null. The function returns null if the tracker is null or resolves nothing.
 */
fun createBubbleData(colorData: ColorData?, senderAware: SenderAware?): ColorData? {
    val colorPath = colorData?.customColorPath

    val ownerType = if (senderAware?.isUserTheSender == true) BubbleSide.SENDER else BubbleSide.RECEIVER
    val baseBubbleData =
        AppHelper.analyticsTracker?.resolveBubbleStyle(ownerType, colorData)

    return baseBubbleData?.apply {
        customColorPath = colorPath
    }
}

/**
 * The decor view's root supplies the window token needed to hide the keyboard.
 */
fun Activity.hideKeyboardForActivity(context: Context?) {
    val view = window.decorView.rootView
    view.hideKeyboardForView(context)
}

/**
 * A null context skips hiding, and any exception is logged, not thrown.
 */
fun View.hideKeyboardForView(context: Context?) {
    try {
        val imm =
            if (context != null) context.getSystemService(Context.INPUT_METHOD_SERVICE) else null
        val inputManager = imm as? InputMethodManager

        inputManager?.hideSoftInputFromWindow(windowToken, 0)

    } catch (e: java.lang.Exception) {
        logError(e)
    }
}

/**
 * Does nothing when the fragment is null or has no activity.
 */
fun hideKeyboardForFragment(fragment: Fragment?, context: Context?) {
    fragment?.activity?.let { it.hideKeyboardForActivity(context) }
}


/**
 * The default linkColor is read per call from this view's context. embedLinkColor wins when both
 * are set, and when both are null the link color is left as it is.
 */
fun TextView.linkifyText(
    embedLinkColor: Int? = null,
    linkColor: Int? = AppHelper.getThemeColor(context)
) {
    // Set before Linkify, so links stay clickable even when addLinks throws and is only logged.
    movementMethod = LinkMovementMethod.getInstance()
    try {
        Linkify.addLinks(this, Linkify.ALL)
    } catch (e: Exception) {
        AppHelper.logException(e)
    }
    (embedLinkColor ?: linkColor)?.let {
        setLinkTextColor(it)
    }
}


fun Fragment.goBack() {
    activity?.onBackPressed()
}


/**
 * Only Spannable text has its URL spans removed. The movement method is cleared in every case, and
 * any Throwable is logged.
 */
fun removeLinks(textView: ZTextView?) {
    if (textView == null) return

    try {
        val text: CharSequence? = textView.text
        if (text is Spannable) {
            val spans: Array<out URLSpan?> = text.getSpans(0, text.length, URLSpan::class.java)
            for (span in spans) {
                text.removeSpan(span)
            }
        }
        textView.movementMethod = null
    } catch (e: Throwable) {
        AppHelper.logException(e)
    }
}

fun setButtonTextStyle(buttonView: ZButton, textStyleType: Int) {
    // -1 leaves the current size and weight alone.
    if (textStyleType == -1) return

    val resources = buttonView.context.resources
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels.
    buttonView.setTextSize(0, resources.getDimensionPixelOffset(ZTextView.TextTypeUtils.getTextSizeRes(textStyleType)).toFloat())
    buttonView.textFontWeight = ZTextView.TextTypeUtils.getFontWeight(textStyleType)
}
// UI manipulations


fun rotateView(view: View?, fromDegrees: Float, toDegrees: Float, duration: Long = 200L) {
    // Pivots of 0.5 relative to the view turn it about its centre. For example, rotateView(v, 0f,
    // 180f) flips it over 200 ms.
    val rotateAnim: Animation = RotateAnimation(
        fromDegrees, toDegrees,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotateAnim.interpolator = DecelerateInterpolator()
    rotateAnim.repeatCount = 0
    rotateAnim.duration = duration
    // Keeps the end angle after the animation ends instead of snapping back.
    rotateAnim.fillAfter = true
    view?.startAnimation(rotateAnim)
}


fun applyStrokeStyle(
    view: View?,
    fillColor: Int,
    strokeColor: Int? = null,
    strokeWidth: Int? = R.dimen.border_stroke_width
) {
    view ?: return
    // A null strokeColor reuses the fill color, a null width resource gives a 0 px border, and the
    // corner radius is 0.
    setRoundedBackgroundWithStroke(view, fillColor, 0f, strokeColor ?: fillColor, strokeWidth?.let { AppHelper.getDimensionPixelOffset(it) } ?: 0)
}

fun ZIconFontTextView.setDeliveryStatusIcon(message: SeparatorMessageData?) {

    // Only an explicit false hides here. A null message goes to the else branch and is hidden
    // there because deliveryStatus is null.
    if(message?.shouldShowReadStatus == false) {
        visibility = View.GONE
    } else {
        // A null status hides the icon and returns before text or color are set.
        val status = message?.deliveryStatus ?: run {
            visibility = View.GONE
            return
        }
        text = AppHelper.getString(status.deliveryIcon)

        // A color from the message wins. Only if it does not resolve does READ get blue and every
        // other status grey.
        val baseColor = AppHelper.resolveColor(context, message.deliveryStatusColor)

        val color = if (status == MessageStatus.READ) {
            AppHelper.getColor(context, R.color.sushi_blue_500)
        } else {
            AppHelper.getColor(context, R.color.sushi_grey_500)
        }

        setTextColor(baseColor ?: color)

        // Set every time, because an earlier call may have hidden this view.
        visibility = View.VISIBLE
    }
}

fun View.performHapticTap() {
    // Enabled first, because performHapticFeedback without flags does nothing while haptics are
    // off on the view.
    isHapticFeedbackEnabled = true
    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
}


fun ChatInputTextField.setInputTypeFromName(inputType: String) {

    // Unknown names return through else, so the field keeps its current type. "phone" and
    // "numeric" both map to the number class, and "decimal" adds the decimal flag.
    val resolvedType = when (inputType) {
        "text" -> InputType.TYPE_CLASS_TEXT
        "phone" -> InputType.TYPE_CLASS_NUMBER
        "numeric" -> InputType.TYPE_CLASS_NUMBER
        "alphanumeric" -> InputType.TYPE_CLASS_TEXT
        "date" -> InputType.TYPE_CLASS_PHONE
        "decimal" -> InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL
        "cap_sentence" -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        "capitals" -> InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        "word_caps" -> InputType.TYPE_TEXT_FLAG_CAP_WORDS
        else -> return
    }
    setInputType(resolvedType)
}


fun View?.applyCornerRadius(
    colorRes: Int,
    radiusRes: Int = R.dimen.size_20,
    strokeColorRes: Int = colorRes,
    strokeWidthRes: Int = R.dimen.border_stroke_width
) {
    // A null receiver does nothing. The radius is read as a float dimension and the stroke width
    // as a pixel offset.
    val view = this ?: return
    setRoundedBackground(
        view,
        colorRes,
        AppHelper.getDimension(radiusRes),
        strokeColorRes,
        AppHelper.getDimensionPixelOffset(strokeWidthRes)
    )
}

fun applyChatTextStyle(textView: ZTextView?, data: RichTextData?) {


    val resolved = LabelSpec.factory.fromSource(12, data)
    // Binding runs even for a null textView, and the linkify step below runs only for a non-null
    // one.
    textView.bindRichText(
        resolved,
        isLinkified = true,
        maxLines = 2
    )
    textView?.let { view ->
        val linkSizePx =
            resolved.resolveSize(view.context)

        view.linkifyText(
            embedLinkColor = linkSizePx
        )
    }
}

/**
 * Duration 0 is Toast.LENGTH_SHORT.
 */
fun Activity.showToast(message: String?, duration: Int =0) {
    // Don't show toasts if activity is finishing or destroyed
    if (isFinishing || isDestroyed) return

    Toast.makeText(this, message, duration).show()
}

fun Fragment.showFragmentToast(message: String?, duration: Int =0) {
    // Don't show toasts if fragment is not attached
    if (!isAdded) return

    // Get the activity safely
    val hostActivity = activity ?: return

    // Don't show toasts if activity is finishing or destroyed
    if (hostActivity.isFinishing || hostActivity.isDestroyed) return

    Toast.makeText(context, message, duration).show()
}

/**
 * The helpers above in the static form their callers use (`ChatUiUtils.getScreenWidth(context)`, also
 * from Java): the receiver comes first.
 */
object ChatUiUtils {
    @JvmStatic
    val spacingMicro: Int get() = app.chat.ui3.spacingMicro

    @JvmStatic
    fun getBubbleVerticalPadding(message: SeparatorMessageData?): Int = app.chat.ui3.getBubbleVerticalPadding(message)

    @JvmStatic
    fun getBubbleHorizontalPadding(message: SeparatorMessageData?): Int = app.chat.ui3.getBubbleHorizontalPadding(message)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.getScreenWidth()

    @JvmStatic
    fun createBubbleData(colorData: ColorData?, senderAware: SenderAware?): ColorData? =
        app.chat.ui3.createBubbleData(colorData, senderAware)

    @JvmStatic
    fun hideKeyboardForActivity(activity: Activity, context: Context?) = activity.hideKeyboardForActivity(context)

    @JvmStatic
    fun hideKeyboardForView(view: View, context: Context?) = view.hideKeyboardForView(context)

    /** Shows the soft keyboard for [view]; a null context, or no InputMethodManager, does nothing. */
    @JvmStatic
    fun openKeyBoard(view: View, context: Context?) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboardForFragment(fragment: Fragment?, context: Context?) = app.chat.ui3.hideKeyboardForFragment(fragment, context)

    @JvmStatic
    @JvmOverloads
    fun linkifyText(textView: TextView, embedLinkColor: Int? = null, linkColor: Int? = AppHelper.getThemeColor(textView.context)) =
        textView.linkifyText(embedLinkColor, linkColor)

    @JvmStatic
    fun goBack(fragment: Fragment) = fragment.goBack()

    @JvmStatic
    fun removeLinks(textView: ZTextView?) = app.chat.ui3.removeLinks(textView)

    @JvmStatic
    fun setButtonTextStyle(buttonView: ZButton, textStyleType: Int) = app.chat.ui3.setButtonTextStyle(buttonView, textStyleType)

    @JvmStatic
    @JvmOverloads
    fun rotateView(view: View?, fromDegrees: Float, toDegrees: Float, duration: Long = 200L) =
        app.chat.ui3.rotateView(view, fromDegrees, toDegrees, duration)

    @JvmStatic
    fun setDeliveryStatusIcon(view: ZIconFontTextView, message: SeparatorMessageData?) = view.setDeliveryStatusIcon(message)

    @JvmStatic
    fun performHapticTap(view: View) = view.performHapticTap()

    @JvmStatic
    fun setInputTypeFromName(field: ChatInputTextField, inputType: String) = field.setInputTypeFromName(inputType)

    @JvmStatic
    fun applyChatTextStyle(textView: ZTextView?, data: RichTextData?) = app.chat.ui3.applyChatTextStyle(textView, data)

    @JvmStatic
    @JvmOverloads
    fun showToast(activity: Activity, message: String?, duration: Int = 0) = activity.showToast(message, duration)

    @JvmStatic
    @JvmOverloads
    fun showFragmentToast(fragment: Fragment, message: String?, duration: Int = 0) = fragment.showFragmentToast(message, duration)
}
