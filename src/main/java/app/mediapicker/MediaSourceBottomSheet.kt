/*
 * Shows a bottom sheet where the user picks gallery or camera as the media source, and finishes
 * the host activity when the sheet closes without a pick. The host comes in through the `hostRef`
 * weak reference and is cast to `V2SelectMediaActivity`. `onCreate` resolves the title and style,
 * `onCreateView` inflates the binding, and `onViewCreated` styles the views and attaches the click
 * handlers. `MediaSourceClickListener` clears `finishOnDismiss` before dismissing, so a pick keeps
 * the host open.
 */
package app.mediapicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.alert.data.ColorToken
import app.bottomsheet.BaseBottomSheetFragment
import app.resources.AppGlobals
import app.snippet2.ThemeColors
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.resolveColorToken
import app.snippet2.setCircleBackground
import app.snippet2.setCornerRadius
import app.snippet2.setRoundedBackgroundColor
import com.elsator.android.R
import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity
import java.lang.ref.WeakReference
import ui.binding.LayoutBinding

class MediaSourceBottomSheet : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; reading it before the view exists throws.
     */
    lateinit var binding: LayoutBinding

    /**
     * While true, dismiss and onDismiss both finish the host activity; the click listener sets it
     * false before dismissing.
     */
    var finishOnDismiss = true
    var pageTitle: String? = null
    /**
     * Held weakly so the sheet does not keep the activity alive; cleared in onDetach, after which
     * dismissing finishes nothing.
     */
    var hostRef: WeakReference<MediaPickerHost>? = null

    override fun dismiss() {
        hostRef?.get()?.let { host ->
            val activity = host as V2SelectMediaActivity
            if (finishOnDismiss) {
                activity.finish()
            }
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precedence is saved state, then the "page_title" argument, then R.string.add_media; with
        // no saved state and no arguments the title is the add_media string.
        pageTitle = savedInstanceState?.getString("page_title") ?: arguments?.getString("page_title") ?: getString(R.string.add_media)
        // Called in onCreate because the style must be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the inflater in AppTheme makes the views resolve that theme's attributes
        // whatever the host's theme is.
        binding = LayoutBinding.inflate(
            LayoutInflater.from(
                ContextThemeWrapper(
                    activity,
                    R.style.AppTheme
                )
            ), container, false
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        hostRef = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        hostRef?.get()?.let { host ->
            val activity = host as V2SelectMediaActivity
            if (finishOnDismiss) {
                activity.finish()
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the radius is 0f, so the option backgrounds get square corners.
        val radius = this.context?.let { getDimensionPixelSize(R.dimen.sushi_spacing_micro, it).toFloat() } ?: 0f

        binding.crossButton.setCircleBackground(resolveColorToken(context, ColorToken.COLOR_TAG_PRIMARY_BLACK), null, null)

        setRoundedBackgroundColor(resolveColorToken(context, ColorToken.COLOR_SURFACE_INSET_INTENSE), radius, binding.pickFromCamera)

        setRoundedBackgroundColor(
            ThemeColors.resolveColorSafe(context, ColorToken.COLOR_SURFACE_INSET_INTENSE),
            radius,
            binding.pickFromGallery
        )

        val dialog = dialog
        binding.contentContainer.run {
            val crossButtonContainer = binding.crossButtonContainer
            val crossButton = binding.crossButton
            // dismissAllowingStateLoss lets a tap that comes after the state is saved close the
            // sheet without throwing.
            val onClickListener = {
                dismissAllowingStateLoss()
            }
            // The Material sheet frame is made transparent so the rounded corners of the content
            // container show through.
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
            }
            setBackgroundColor(this.context.resolveColorToken(ColorToken.COLOR_BACKGROUND_PRIMARY))
            setCornerRadius(this, this@MediaSourceBottomSheet.resources.getDimension(R.dimen.sushi_spacing_base))
            crossButtonContainer.visibility = View.VISIBLE
            crossButton.visibility = View.VISIBLE
            AppGlobals.getStringRes(R.string.accessibility_toolbar_back)

            crossButton.apply {
                setOnClickListener {
                    onClickListener()
                }
            }

            crossButtonContainer.apply {
                setOnClickListener {
                    onClickListener()
                }

            }
        }

        binding.contentContainer.setBackgroundColor(ThemeColors.resolveColorSafe(context, ColorToken.COLOR_BACKGROUND_PRIMARY))

        // Source 0 selects the gallery and 1 the camera in MediaSourceClickListener.
        binding.galleryOptionContainer.setOnClickListener(MediaSourceClickListener(this, 0))
        binding.cameraOptionContainer.setOnClickListener(MediaSourceClickListener(this, 1))

        binding.pageTitle.text = pageTitle
    }
}
