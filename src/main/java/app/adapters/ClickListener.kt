package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.HomeDataItemAdapter
import com.elsator.android.views.commonAdapter.LibraryHistoryAdapter
import com.elsator.android.views.commonAdapter.NotificationAdapter
import com.elsator.android.views.commonAdapter.SelfVideoAdapter
import com.elsator.android.views.commonAdapter.ShowsAdapter
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several adapters. [kind] selects which adapter's callback receives
 * the bound [item] and its [position].
 */
class ClickListener private constructor(
    val kind: Kind,
    val position: Int,
    val adapter: RecyclerView.Adapter<*>,
    val item: Any?,
) : View.OnClickListener {

    /** Selects the target adapter and the callback that is invoked. */
    enum class Kind {
        ShowAdapter,                 // listener(show, position)
        BottomSheetAdapter,          // listener.onItemClick(text, position), only when a listener is set
        LibraryHistoryAdapter,       // listener.onItemAction(position, series)
        NotificationAdapter,         // listener.onItemAction(position, notification)
        HomeDataItem,                // listener.onItemAction(position, video)
        HomeDataSeries,              // listener.onItemAction(position, series)
        HomeDataUser,                // listener.onItemAction(position, user)
        SelfVideo,                   // listener.onItemAction(position, video); a null video is not reported
        Show,                        // stores the index on the show, then notifies the listener
        CancelCause,                 // keeps only the clicked cause selected and reports it
    }

    /**
     * The kind picks the adapter cast and the item cast. A kind paired with a different adapter or
     * item type throws ClassCastException when clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            Kind.ShowAdapter ->
                (adapter as ShowAdapter).listener.invoke(item as Show, position)
            Kind.BottomSheetAdapter ->
                (adapter as BottomSheetMediaAdapter).listener?.sheet?.itemClickListener?.invoke(
                    (item as CommonListAdapterItem).text,
                    position,
                )
            Kind.LibraryHistoryAdapter ->
                (adapter as LibraryHistoryAdapter).listener.onItemAction(position, item as Series)
            Kind.NotificationAdapter ->
                (adapter as NotificationAdapter).listener.onItemAction(position, item as NotificationCentre)
            Kind.HomeDataItem ->
                (adapter as HomeDataItemAdapter).listener.onItemAction(position, item as VideoContentUnit)
            Kind.HomeDataSeries ->
                (adapter as HomeDataItemAdapter).listener.onItemAction(position, item as Series)
            Kind.HomeDataUser ->
                (adapter as HomeDataItemAdapter).listener.onItemAction(position, item as User)
            Kind.SelfVideo ->
                (item as VideoContentUnit?)?.let { (adapter as SelfVideoAdapter).listener.onItemAction(position, it) }
            Kind.Show -> {
                val show = item as Show?
                val showsAdapter = adapter as ShowsAdapter
                // The index is stored on the show before the callback, so the listener reads the
                // clicked position from the show itself. A null show skips both the index and the
                // callback.
                show?.showIndex = position
                show?.let { showsAdapter.listener.onShowClick(it) }
            }
            Kind.CancelCause -> {
                val causeAdapter = adapter as CancelCauseAdapter
                // The cause comes wrapped in an ObjectRef. Its element, not the wrapper, is stored
                // and reported.
                val cause = item as Ref.ObjectRef<*>
                // Clearing first leaves exactly one entry, keyed by this position, so the
                // selection is always single.
                causeAdapter.selectedCauses.apply { clear(); put(position, cause.element as String) }
                causeAdapter.listener.invoke(cause.element as String)
                // A full refresh redraws every row, so the cause selected earlier loses its
                // highlight and this one gains it.
                causeAdapter.notifyDataSetChanged()
            }
        }
    }

    // The kind is given as the index of a [Kind] entry.
    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        item: Any?,
        kind: Int,
    ) : this(kindOf(kind), position, adapter, item)

    /** Same as above with the item before the position. */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        item: Any?,
        position: Int,
        kind: Int,
    ) : this(kindOf(kind), position, adapter, item)

    /**
     * Always builds a Show kind. No index lookup is involved.
     */
    constructor(
        show: Show?,
        position: Int,
        adapter: ShowsAdapter,
    ) : this(Kind.Show, position, adapter, show)

    /**
     * kindOf backs the two Int constructors. For example, index 3 gives NotificationAdapter, and
     * 10 or -1 give CancelCause.
     */
    private companion object {
        // Any index outside the entries selects the last kind.
        fun kindOf(index: Int): Kind = Kind.values().getOrElse(index) { Kind.CancelCause }
    }
}
