/*
 * Shows series that the user can tick, with a progress row for any item equal to the integer 0. A
 * click flips the series' isSelected flag, adds or removes its id in selectedHashMap, sends an
 * analytics event, and calls notifyItemChanged with "update", so only the tick and blur overlay
 * are redrawn. onViewRecycled clears what the full bind sets, and callers read the picks back with
 * getSelectedIds.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.BlurBuilder

class SelectSeriesAdapter(val context: Context, val listener: Listener, val isGrid: Boolean = false) :
	BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

	/**
	 * Maps a series id to the adapter position of the row when it was clicked. Only the keys are
	 * read back, and being keys, each id appears at most once.
	 */
	var selectedHashMap = hashMapOf<Int, Int>()

	interface Listener : BaseListener {
		fun onMoreItemsSelected()
	}

	val buildType = "release"

	init {
		setGridLayout(isGrid)
	}

	fun clearSelectedIds() {
		// Only empties the id map. Each Series keeps its isSelected flag, so rows already drawn as
		// ticked stay ticked until they are bound again.
		selectedHashMap.clear()
	}

	override fun getItemCount(): Int {
		return commonItems.size
	}

	override fun getItemViewType(position: Int): Int {
		// The item is compared with 0 by equality. An Int 0 gives the progress type 0, while a
		// Series, or any other value such as 1, gives row type 1.
		return when (commonItems[position]) {
			0 -> {
				0
			}
			else -> {
				1
			}
		}
	}

	fun getSelectedIds(): ArrayList<Int> {
		// Copies the keys into a new list, so later toggles do not change it. The order follows
		// the HashMap, not the order in which the series were picked.
		return ArrayList(selectedHashMap.keys)
	}

	override fun onPagination(page: Int, pageSize: Int) {
		listener.onPagination(page, pageSize)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return when (viewType) {
			0 -> BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false))
			else -> BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_series, parent, false))
		}
	}

	override fun onViewRecycled(holder: BaseViewHolder) {
		with(holder) {
			// Only series rows have ivImage, so this check skips progress rows. For series rows it
			// puts back the placeholder, hides the author and tick, and drops the blurred bitmap,
			// so a reused view shows no stale selection.
			if (containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
				containerView.findViewById<AppCompatImageView>(R.id.ivImage)
					?.setImageResource(R.drawable.ic_logo_placeholder)
				containerView.findViewById<AppCompatTextView>(R.id.tvAuthor)!!.visibility = View.GONE
				containerView.findViewById<AppCompatImageView>(R.id.ivBlurImage)!!
					.setImageBitmap(null)

				containerView.findViewById<FrameLayout>(R.id.contCheck)?.run {
					visibility = View.GONE
				}
			}

		}
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
		// Any payload takes the partial path and skips the full bind. With no payloads, the call
		// goes to super for a full rebind.
		if (payloads.isNotEmpty()) {
			// Partial update after a selection toggle: only refresh the selected state
			for (p in payloads) {
				// The position is read from the holder now, not taken from the argument. Payloads
				// other than the string "update", and items that are not a Series, are passed
				// over.
				val dataItem = commonItems[holder.absoluteAdapterPosition]
				if (dataItem is Series && p is String && p == "update") {
					if (dataItem.isSelected) {
						val blurBuilder = BlurBuilder()

						// The blur runs in a post on ivImage, so it reads the image after the
						// current layout pass. The tick below is shown at once, before the blur
						// lands.
						holder.containerView.findViewById<ImageView>(R.id.ivImage)?.post {

							val image = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)

							val blurredBitmap = blurBuilder.blur(image)

							if (blurredBitmap != null) {
								holder.containerView.findViewById<AppCompatImageView>(R.id.ivBlurImage)!!
									.setImageBitmap(blurredBitmap)
								holder.containerView.findViewById<ImageView>(R.id.ivBlurImage)?.run {
									visibility = View.VISIBLE
								}
							}
						}
						holder.containerView.findViewById<FrameLayout>(R.id.contCheck)?.run {
							visibility = View.VISIBLE
						}
					} else {
						holder.containerView.findViewById<FrameLayout>(R.id.contCheck)?.run {
							visibility = View.GONE
						}
						holder.containerView.findViewById<ImageView>(R.id.ivBlurImage)?.run {
							visibility = View.GONE
						}
						holder.containerView.findViewById<AppCompatImageView>(R.id.ivBlurImage)!!.setImageBitmap(null)
					}
				}
			}

		} else {
			super.onBindViewHolder(holder, position, payloads)
		}
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		val dataItem = commonItems[position]
		if (dataItem is Series) {
			with(holder) {
				containerView.findViewById<View>(R.id.clickView)!!.setOnClickListener(object : View.OnClickListener {
					override fun onClick(view: View?) {
						// A series counts as picked when its id is a key in the map. The click
						// flips that state and sends the same event with status series_select or
						// series_deselect.
						if (selectedHashMap.containsKey(dataItem.id)) {
							EventsManager.setEventName("onboarding_page_series_selection")
								.addProperty("status", "series_deselect")
								.addProperty("series_id", dataItem.id)
								.addProperty("series_title", dataItem.title)
								.addProperty("series_slug", dataItem.slug)
								.addProperty("category_id", dataItem.category?.id)
								.addProperty("category_title", dataItem.category?.title)
								.addProperty("category_slug", dataItem.category?.slug)
								.send()

							dataItem.isSelected = false
							selectedHashMap.remove(dataItem.id)
						} else {
							EventsManager.setEventName("onboarding_page_series_selection")
								.addProperty("status", "series_select")
								.addProperty("series_id", dataItem.id)
								.addProperty("series_title", dataItem.title)
								.addProperty("series_slug", dataItem.slug)
								.addProperty("category_id", dataItem.category?.id)
								.addProperty("category_title", dataItem.category?.title)
								.addProperty("category_slug", dataItem.category?.slug)
								.send()

							dataItem.isSelected = true
							// Needs a non-null id. For example, tapping the row at position 3 for
							// series 42 stores 42 to 3, and getSelectedIds then contains 42.
							selectedHashMap[dataItem.id!!] = position
						}
						// The "update" payload sends the rebind through the partial path, so the
						// title, author and image are not reloaded. The listener is told after
						// that.
						notifyItemChanged(position, "update")
						listener.onItemClick(position, dataItem)
					}
				})
				containerView.findViewById<AppCompatTextView>(R.id.tvTitle)!!.text = dataItem.title

				// Color.parseColor throws on a colour string it cannot parse. The exception is
				// swallowed, and tvAuthor is left with no background colour.
				containerView.findViewById<AppCompatTextView>(R.id.tvAuthor)!!.setBackgroundColor(Color.TRANSPARENT)
				if (dataItem.creatorColor != null) {
					try {
						containerView.findViewById<AppCompatTextView>(R.id.tvAuthor)!!
							.setBackgroundColor(Color.parseColor(dataItem.creatorColor))
					} catch (ignored: Exception) {
					}
				}
				if (dataItem.creator != null) {
					containerView.findViewById<AppCompatTextView>(R.id.tvAuthor)!!.apply {
						visibility = View.VISIBLE
						text = dataItem.creator?.name
					}
				} else {
					containerView.findViewById<AppCompatTextView>(R.id.tvAuthor)!!.visibility = View.GONE
				}

				if (dataItem.isSelected) {

					val blurBuilder = BlurBuilder()

					// Here the blur is taken at once from whatever ivImage shows now, before
					// loadImage further down sets this series' image.
					val image = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)

					val blurredBitmap = blurBuilder.blur(image)

					if (blurredBitmap != null) {

						holder.containerView.findViewById<AppCompatImageView>(R.id.ivBlurImage)!!
							.setImageBitmap(blurredBitmap)
						holder.containerView.findViewById<ImageView>(R.id.ivBlurImage)?.run {
							visibility = View.VISIBLE
						}
					}

					holder.containerView.findViewById<FrameLayout>(R.id.contCheck)?.run {
						visibility = View.VISIBLE
					}

				} else {
					holder.containerView.findViewById<FrameLayout>(R.id.contCheck)?.run {
						visibility = View.GONE
					}
					holder.containerView.findViewById<ImageView>(R.id.ivBlurImage)?.run {
						visibility = View.GONE
					}
					holder.containerView.findViewById<AppCompatImageView>(R.id.ivBlurImage)!!.setImageBitmap(null)

				}
				ImageManager.loadImage(containerView.findViewById<AppCompatImageView>(R.id.ivImage), dataItem.image)
			}
		}

		super.onBindViewHolder(holder, position)
	}

	override fun onScrollBack(scrollBack: Boolean) {

	}
}
