/*
 * A DataHolder that also implements DataCallback and declares no members of its own.
 */
package app.ui.recycler

import android.view.ViewGroup
import app.data.callback.DataCallback
import app.recyclerview.spacing.DataBindable

class ViewGroupDataHolder<D>(
    view: ViewGroup,
    bindable: DataBindable<D>
) : DataHolder<D>(view, bindable),
    DataCallback
