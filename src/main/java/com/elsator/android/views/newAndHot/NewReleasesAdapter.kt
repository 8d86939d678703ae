/*
 * Turns a NewAndHotState into Epoxy models. Only the NewReleases state builds anything: releases
 * span one column, while titles and placeholders span three. dispatchItemClick passes a position
 * and a release to the listener given at construction.
 */
package com.elsator.android.views.newAndHot

import adapter.dispatch.AdapterDispatch
import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.views.newAndHot.ui.NewReleaseItem
import com.elsator.android.views.newAndHot.ui.NewReleaseModel
import com.elsator.android.views.newAndHot.ui.NewReleaseTitleModel
import ui.newrelease.NewReleaseLoadingModel

class NewReleasesAdapter(private val clickListener: (pos: Int, item: NewReleaseItem.NewRelease) -> Unit) :
    TypedEpoxyController<NewAndHotState>() {

    /**
     * Models are added in list order, so idx is both the position given to AdapterDispatch and the
     * test for a leading title.
     */
    override fun buildModels(data: NewAndHotState) {
        when (data) {
            // Idle, loading and any other state add no models, so the list stays empty.
            NewAndHotState.IdleState -> {}
            NewAndHotState.LoadingState -> {}
            is NewAndHotState.NewReleases -> {
                data.newReleases.forEachIndexed { idx, item ->
                    when (item) {
                        is NewReleaseItem.NewRelease -> {
                            // one grid column per release
                            add(
                                NewReleaseModel(item, AdapterDispatch(this, idx, item, 1))
                                    .spanSizeOverride { _, _, _ -> 1 }
                            )
                        }

                        is NewReleaseItem.NewReleaseTitle -> {
                            // A title at index 0 gets true and one at index 5 gets false.
                            add(
                                NewReleaseTitleModel(item, idx == 0)
                                    .spanSizeOverride { _, _, _ -> 3 }
                            )
                        }

                        NewReleaseItem.Placeholder -> {
                            // Int.hashCode is the value itself, so index 4 gives id 4L and
                            // placeholders at different positions keep distinct ids.
                            add(
                                NewReleaseLoadingModel(idx.hashCode().toLong())
                                    .spanSizeOverride { _, _, _ -> 3 }
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The companion can read the private clickListener, which code outside the class cannot reach.
     */
    companion object {
        /** What a release row's AdapterDispatch (kind 1) runs: the click with its list index. */
        @JvmStatic
        fun dispatchItemClick(adapter: NewReleasesAdapter, position: Int, item: NewReleaseItem.NewRelease): Any? {
            adapter.clickListener(position, item)
            return Unit
        }
    }
}
