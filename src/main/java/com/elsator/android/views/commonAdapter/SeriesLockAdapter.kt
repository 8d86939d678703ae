/*
 * Shows series rows in the recommended-series ads layout, with a progress row for an item equal to
 * 0. Each row shows the title and image and reports clicks to the listener. Pagination and
 * scroll-back events are dropped rather than forwarded.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.ImageManager

class SeriesLockAdapter(val context: Context, val listener: Listener) :
	BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

	interface Listener : BaseListener

	val buildType = "release"

	override fun getItemCount(): Int {
		return commonItems.size
	}

	override fun getItemViewType(position: Int): Int {
		// Only an item equal to the Int 0 gives the progress type. Every other item uses the
		// series layout.
		return when (commonItems[position]) {
			0 -> {
				0
			}
			else -> {
				1
			}
		}
	}

	override fun onPagination(page: Int, pageSize: Int) {

	}

	override fun onScrollBack(scrollBack: Boolean) {

	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		when (val dataItem = commonItems[position]) {
			is Series -> {
				with(holder) {
					// tvTitle may be absent from the layout, while rootContainer must be present
					// or the !! throws.
					containerView.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = dataItem.title
					containerView.findViewById<ConstraintLayout>(R.id.rootContainer)!!.setOnClickListener {
						val position = absoluteAdapterPosition
						// NO_POSITION appears when the row has been removed or the data changed
						// before the next layout. The click is then ignored instead of indexing
						// commonItems with -1.
						if (position == RecyclerView.NO_POSITION) return@setOnClickListener
						val dataItem = commonItems[position] as Series
						listener.onItemClick(position, dataItem)
					}
					ImageManager.loadImage(containerView.findViewById<AppCompatImageView>(R.id.ivImage), dataItem.image)
				}
			}
		}
		super.onBindViewHolder(holder, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return when (viewType) {
			0 -> BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false))
			else -> BaseViewHolder(
				LayoutInflater.from(context)
					.inflate(R.layout.item_recommended_series_ads, parent, false)
			)
		}
	}

	override fun onViewRecycled(holder: BaseViewHolder) {
		with(holder) {
			if (containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
				// Only series rows have ivImage, and they get the placeholder back.
				containerView.findViewById<AppCompatImageView>(R.id.ivImage)
					?.setImageResource(R.drawable.ic_logo_placeholder)
			}
		}
	}
}
