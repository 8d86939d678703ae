/*
 * Shows series rows that only report clicks, with a progress row for any Int item. Rows come from
 * commonItems in the base adapter. Pagination and scroll-back calls are forwarded to the listener,
 * and recycling resets the image to the placeholder.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.ImageManager

class SelectSeriesAdapterV2(context: Context, val items: ArrayList<Series>, val listener: Listener) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

	val buildType = "release"

	interface Listener : BaseListener

	val context = context

	override fun getItemCount(): Int {
		return commonItems.size
	}

	override fun getItemViewType(position: Int): Int {
		// Any Int item, such as 0 or 5, gives the progress type 0. A Series or any other value
		// gives type 1.
		return when {
			commonItems[position] is Int -> {
				0
			}
			else -> {
				1
			}
		}
	}

	override fun onPagination(page: Int, pageSize: Int) {
		listener.onPagination(page, pageSize)
	}

	override fun onScrollBack(scrollBack: Boolean) {
		listener.onScrollBack(scrollBack)
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		when (val dataItem = commonItems[position]) {
			is Series -> {
				with(holder) {

					containerView.findViewById<ConstraintLayout>(R.id.rootContainer)?.setOnClickListener {
						// The position is read when the click happens, so a row that has moved
						// since binding reports its current index and item.
						val position = absoluteAdapterPosition
						val dataItem = commonItems[position] as Series
						listener.onItemClick(position, dataItem)
					}
					containerView.findViewById<AppCompatTextView>(R.id.tvTitle)!!.text = dataItem.title

					ImageManager.loadImage(containerView.findViewById<AppCompatImageView>(R.id.ivImage), dataItem.image)
				}
			}
		}
		super.onBindViewHolder(holder, position)
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return when (viewType) {
			0 -> BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false))
			else -> BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_series_v2, parent, false))
		}
	}

	override fun onViewRecycled(holder: BaseViewHolder) {
		with(holder) {
			// Progress rows have no ivImage, so only series rows get the placeholder back.
			if (containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
				containerView.findViewById<AppCompatImageView>(R.id.ivImage)
					?.setImageResource(R.drawable.ic_logo_placeholder)
			}
		}
	}
}
