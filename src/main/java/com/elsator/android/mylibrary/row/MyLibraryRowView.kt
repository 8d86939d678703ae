/*
 * Library row view made of a title, an optional call-to-action and a horizontal RecyclerView
 * driven by MyLibraryRowSeriesAdapter. Setup in init wires the adapter, spacing and a
 * RowScrollListener, and bindState then pushes either an empty or a series-list RowState into the
 * adapter. Series taps and CTA taps both become MyLibraryEvent values sent to the current
 * clickListener. Each event carries the title text shown at tap time, so a listener set after
 * bindState still receives later taps.
 */
package com.elsator.android.mylibrary.row

import app.adapters.SpacingItemDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.RowBinding
import com.elsator.android.R
import libraryui.MyLibraryEvent
import mylibrary.ui.MyLibraryRowListenerHolder
import mylibrary.ui.MyLibraryRowUiState
import app.series2.SeriesUiState
import com.elsator.android.data.model.Series

class MyLibraryRowView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        // The JVM setter is renamed because setClickListener below would otherwise have the same
        // JVM signature as the property setter.
        @set:JvmName("assignClickListener")
        var clickListener: MyLibraryRowListenerHolder? = null
        val binding: RowBinding
        lateinit var seriesAdapter: MyLibraryRowSeriesAdapter

        init {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.view_my_library_row, this, false)
            addView(rootView)
            binding = RowBinding.bind(rootView)
            binding.seriesRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            seriesAdapter =
                MyLibraryRowSeriesAdapter { _, series ->
                    series ?: return@MyLibraryRowSeriesAdapter
                    clickListener?.onEvent(
                        MyLibraryEvent.OnSeriesClick(series, binding.title.text?.toString()),
                    )
                }
            binding.seriesRv.adapter = seriesAdapter.adapter
            val margin = resources.getDimensionPixelSize(R.dimen._4sdp)
            binding.seriesRv.itemAnimator = null
            binding.seriesRv.addItemDecoration(SpacingItemDecoration(0, 0, margin, 0, 0, 0))
            binding.seriesRv.addOnScrollListener(
                RowScrollListener(this),
            )

            binding.ctaParent.setOnClickListener {
                clickListener?.onEvent(MyLibraryEvent.OnCTAClick(binding.title.text?.toString()))
            }
        }

        fun bindState(uiState: MyLibraryRowUiState) {
            binding.let {
                val titleView = it.title
                val ctaParent = it.ctaParent
                val titleText = uiState.title
                val seriesList = uiState.series

                titleView.text = titleText
                it.cta.text = uiState.cta

                if (uiState.showCta) {
                    ctaParent.visibility = View.VISIBLE
                } else {
                    ctaParent.visibility = View.GONE
                }

                // An empty row shows the adapter's message state instead of series and returns
                // before any mapping.
                if (seriesList.isEmpty()) {
                    seriesAdapter.setData(RowState.EmptyState(uiState.emptyMessage))
                    return
                }
                // Each bind wraps the series in new SeriesUiState objects, so view-tracking flags
                // set by RowScrollListener on earlier objects are not carried over.
                seriesAdapter.setData(
                    RowState.SeriesListState(
                        rowIndex = uiState.rowIndex,
                        section = uiState.type,
                        series = seriesList.map { SeriesUiState(it as Series) } as ArrayList<SeriesUiState>,
                    ),
                )
            }
        }

        fun setClickListener(clickListener: MyLibraryRowListenerHolder) {
            this.clickListener = clickListener
        }

        companion object {
            const val INITIAL_VALUE = 0
        }
    }
