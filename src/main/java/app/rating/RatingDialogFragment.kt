package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import analytics4.RemoteConfigHelper
import app.preferences.AppPrefs
import com.elsator.android.R
import com.elsator.android.data.model.Config

/**
 * The rating popup of the home rating bar. Its arguments: "rating" (the bar's rating, e.g. "3.0")
 * and "source_screen". RatingChangeListener sets the buttons for the rating, RatingDialogClickListener
 * runs them (the secondary one: later or chat; the primary one: the store or feedback).
 */
class RatingDialogFragment : DialogFragment() {

    class Binding(val root: View) {
        val ratingBar: RatingBar = root.findViewById(R.id.ratingBar)
        val primaryButton: Button = root.findViewById(R.id.primaryButton)
        val secondaryButton: Button = root.findViewById(R.id.secondaryButton)
    }

    lateinit var binding: Binding
    val config: Config? get() = AppPrefs.getConfig()
    val sourceScreen: String? get() = arguments?.getString("source_screen")
    /** The rating last logged as changed. */
    var ratingTag: String? = null
    /** True until the user first changes the rating the popup opened with. */
    var isDismissible = true
    /** The most times the home rating bar shows (remote config rating_popup_count). */
    val ratingPopupCount: Int get() = RemoteConfigHelper.getString("rating_popup_count").toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.dialog_app_rating, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val previousRating = arguments?.getString("rating")
        binding.ratingBar.onRatingBarChangeListener = RatingChangeListener(this, previousRating)
        binding.ratingBar.rating = previousRating?.toFloatOrNull() ?: 0f
        binding.secondaryButton.setOnClickListener(RatingDialogClickListener(this, 0))
        binding.primaryButton.setOnClickListener(RatingDialogClickListener(this, 1))
    }

    fun closeDialog() = dismissAllowingStateLoss()
}
