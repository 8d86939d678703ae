/*
 * Epoxy binds each TrackEpoxyModel to a TrackView. The model's id comes from the track, and
 * equality compares the whole track, so a change to any field, such as selection, rebinds the row.
 * The click listener is set in bind and cleared in unbind.
 */
package track

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.elsator.android.R
import com.elsator.android.onboarding.defaulttrack.ui.TrackView

/**
 * Shows one track as a TrackView; a tap hands the track id to onClick.
 */
class TrackEpoxyModel(
    private val track: TrackUiModel,
    private val onClick: (Int) -> Unit,
) : EpoxyModel<TrackView>() {

    /**
     * A stable id lets Epoxy's diff match the same track across rebuilt lists.
     */
    init {
        id(track.id.toLong())
    }

    override fun getDefaultLayout(): Int = R.layout.view_track_model

    /**
     * The view is built in code; the layout resource serves only as Epoxy's view type.
     */
    override fun buildView(parent: ViewGroup): View = TrackView(parent.context)

    override fun bind(view: TrackView) {
        view.binding.tvTitle.text = track.title
        Glide.with(view).load(track.image).into(view.binding.ivTrack)
        view.binding.ivSelected.visibility = if (track.isSelected) View.VISIBLE else View.GONE
        view.isSelected = track.isSelected
        view.setOnClickListener { onClick(track.id) }
    }

    override fun unbind(view: TrackView) {
        // Clears the listener so a recycled view cannot report this model's track id.
        view.setOnClickListener(null)
    }

    /**
     * Whole-track equality makes Epoxy rebind when, for example, isSelected flips.
     */
    override fun equals(other: Any?): Boolean =
        other is TrackEpoxyModel && other.track == track

    override fun hashCode(): Int = track.hashCode()
}
