/*
 * Lists the steps of a join flow as numbered rows, each drawn in one of three states: completed,
 * active or pending. The state is decided during binding: a completed row moves the shared
 * activePosition to the row after it, and a row that is not completed and sits at activePosition
 * is drawn active with its call-to-action button. Button clicks pass the row's JoinWhatsappGroup
 * to the listener. The holder keeps the join button's original colors for restyling, and recycling
 * hides both buttons.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.databinding.ItemJoinWhatsappStatusBinding

class JoinWhatsappAdapter(
    private val context: Context,
    private val items: List<JoinWhatsappGroup>,
    val listener: (JoinWhatsappGroup) -> Unit
) : RecyclerView.Adapter<JoinWhatsappAdapter.ViewHolder>() {

    /**
     * Index of the row to draw as active; it starts at 0, so the first row is active until a
     * completed row is bound. It is written in onBindViewHolder, so its value depends on which
     * rows were bound and in what order: if rows 0 and 1 are completed and bound first, it reaches
     * 2 and row 2 is drawn active.
     */
    var activePosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[holder.absoluteAdapterPosition]

        when (holder.binding) {
            is ItemJoinWhatsappStatusBinding -> {
                holder.binding.tvTitle.text = item.title
                holder.binding.tvSubTitle.text = item.subtitle
                holder.binding.vSelected.text = "${position + 1}"
                holder.binding.vNormal.text = "${position + 1}"

                if (item.isCompleted) {
                    activePosition = position + 1
                    holder.binding.vSelected.visibility = View.GONE
                    holder.binding.vNormal.visibility = View.GONE
                    holder.binding.vCompleted.visibility = View.VISIBLE
                    holder.binding.vStrip.setBackgroundColor(Color.parseColor("#28AE3D"))
                    // A completed row shows the join button only when it has a nonzero group id
                    // and a link, and the button is restyled with the white tint, which is why
                    // active binds restore the holder's defaults.
                    if (item.whatsappGroupId != 0 && item.link != null) {
                        holder.binding.btnJoinWhatsapp.visibility = View.VISIBLE
                        holder.binding.btnJoinWhatsapp.text = item.cta
                        holder.binding.btnJoinWhatsapp.backgroundTintList =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.white
                            )
                        holder.binding.btnJoinWhatsapp.setTextColor(Color.parseColor("#010101"))
                        holder.binding.btnJoinWhatsapp.setOnClickListener {
                            listener(item)
                        }
                    }
                } else if (activePosition == position && !item.isCompleted) {
                    holder.binding.vSelected.visibility = View.VISIBLE
                    holder.binding.vNormal.visibility = View.GONE
                    holder.binding.vCompleted.visibility = View.GONE
                    holder.binding.vStrip.setBackgroundColor(Color.parseColor("#282929"))
                    if (item.cta != null) {
                        // A nonzero group id uses the join button with the tint and text colors
                        // saved in the holder; otherwise the generic btnCta shows the same text
                        // and click.
                        if (item.whatsappGroupId != 0) {
                            holder.binding.btnJoinWhatsapp.visibility = View.VISIBLE
                            holder.binding.btnJoinWhatsapp.text = item.cta
                            holder.binding.btnJoinWhatsapp.backgroundTintList = holder.defaultJoinTint
                            holder.defaultJoinTextColors?.let {
                                holder.binding.btnJoinWhatsapp.setTextColor(it)
                            }
                            holder.binding.btnJoinWhatsapp.setOnClickListener {
                                listener(item)
                            }
                        } else {
                            holder.binding.btnCta.visibility = View.VISIBLE
                            holder.binding.btnCta.text = item.cta
                            holder.binding.btnCta.setOnClickListener {
                                listener(item)
                            }
                        }
                    } else {
                        holder.binding.btnCta.visibility = View.GONE
                    }
                } else {
                    holder.binding.vSelected.visibility = View.GONE
                    holder.binding.vNormal.visibility = View.VISIBLE
                    holder.binding.vCompleted.visibility = View.GONE
                    holder.binding.vStrip.setBackgroundColor(Color.parseColor("#282929"))
                }

                // This runs after the state branches, so every row gets its strip visibility set
                // whatever its state, and the last row shows no connector.
                if (position == items.size - 1) {
                    holder.binding.vStrip.visibility = View.GONE
                } else {
                    holder.binding.vStrip.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemJoinWhatsappStatusBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        when (holder.binding) {
            is ItemJoinWhatsappStatusBinding -> {
                // Binding shows these buttons only in some branches and never hides the join
                // button, so recycling resets both to stop a reused holder from showing a stale
                // button.
                holder.binding.btnCta.visibility = View.GONE
                holder.binding.btnJoinWhatsapp.visibility = View.GONE
            }
        }
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are read when the holder is created, before any bind restyles the button, so they
         * hold the layout's own tint and text colors.
         */
        val defaultJoinTint = (binding as? ItemJoinWhatsappStatusBinding)?.btnJoinWhatsapp?.backgroundTintList
        val defaultJoinTextColors = (binding as? ItemJoinWhatsappStatusBinding)?.btnJoinWhatsapp?.textColors
    }
}
