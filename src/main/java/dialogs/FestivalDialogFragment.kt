/*
 * Shows a full-screen image dialog whose drawable id comes from the "arg_image" argument. It logs
 * a view event, dismisses through ClickDispatcher when the root is tapped, and posts
 * FESTIVAL_POPUP_DISMISSED on the event bus when it is dismissed.
 */
package dialogs

import analytics4.AnalyticsLogger
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.elsator.android.R
import app.viewbinding.IconRowBinding
import events2.Event
import events2.EventBus
import adapter.dispatch.ClickDispatcher
import app.model4.AppEvent

class FestivalDialogFragment : DialogFragment() {


    private var binding: IconRowBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_festival_fullscreen, container, false)
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_image)
        // Fails at once with the resource name if the layout lacks iv_image, rather than failing
        // later on a null image.
        if (image == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_image)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        binding = IconRowBinding(layout, image)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Replaces the root's own inset handling with a listener that returns the insets
        // unchanged, so the root adds no system-bar padding.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            insets
        }

        // requireArguments throws if no arguments were set. A missing key yields 0, which leaves
        // the image empty.
        val imageRes = requireArguments().getInt("arg_image")

        binding?.icon?.setImageResource(imageRes)
        AnalyticsLogger.createEvent("festival_dialog").putParam("status", "viewed").send()

        binding?.rootView?.setOnClickListener(ClickDispatcher(this, 11))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted after super.onDismiss, so subscribers see it once the dialog is already
        // dismissed.
        EventBus.post(Event(AppEvent.FESTIVAL_POPUP_DISMISSED))
    }
}
