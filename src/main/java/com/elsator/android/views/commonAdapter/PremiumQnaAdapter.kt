/*
 * Shows premium questions and answers in a paged list, with a loading row for an Int 0 marker.
 * Each PremiumQnA row gets its question and answer text. Both the question and the arrow get a
 * QnaToggleClickListener built from the binding, this adapter, the position, the item and 0 or 1.
 * Callers pass a QnaListener directly, or a Listener that the secondary constructor wraps in
 * ListenerAdapter. init then links that wrapper to this adapter, so a toggled item can be turned
 * back into its index.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.QnaToggleClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.databinding.ItemPremiumQnaBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumQnA
import layouts.BindingInflater

class PremiumQnaAdapter(context: Context, @JvmField val listener: QnaListener) : PagedAdapter() {
    /** The expand and collapse events of the answers, as the row click listeners report them. */
    interface QnaToggleListener {
        fun onAnswerToggled(item: PremiumQnA, isCollapsed: Boolean)
    }

    interface QnaListener : PagingCallback, QnaToggleListener {
        override fun onAnswerToggled(item: PremiumQnA, isCollapsed: Boolean)
    }

    /**
     * The paywall screens' form of the FAQ callbacks (they use this adapter under the name
     * PremiumQnAAdapter): a question toggled open or closed reaches onItemClick with its position.
     */
    interface Listener {
        fun onItemClick(position: Int, item: Any) {}
        fun onPagination(page: Int, count: Int) {}
        fun onScrollBack(isBack: Boolean) {}
    }

    /**
     * Wrapping means only answer toggles reach a Listener, as onItemClick. The paging and
     * selection callbacks of QnaListener are dropped.
     */
    constructor(context: Context, listener: Listener) : this(context, ListenerAdapter(listener))

    private class ListenerAdapter(val listener: Listener) : QnaListener {
        var adapter: PremiumQnaAdapter? = null
        override fun onItemAction(position: Int, item: Any) {}
        override fun onItemSelected(position: Int) {}
        override fun onToggle(mValue: Boolean) {}
        override fun onAnswerToggled(item: PremiumQnA, isCollapsed: Boolean) {
            // indexOf finds the first equal item, so a toggled item at index 3 reports 3. It
            // reports -1 if the item is not in items or no adapter is linked yet.
            listener.onItemClick(adapter?.items?.indexOf(item) ?: -1, item)
        }
    }

    /**
     * This runs after the primary constructor has stored listener. So the wrapper knows its
     * adapter before any row is bound.
     */
    init {
        (listener as? ListenerAdapter)?.adapter = this
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // Only the Int 0 marker picks the loading layout. Every other item gets a question
            // row.
            item is Int && item == 0 -> 0
            else -> 1
        }
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()

    }

    override fun requestPage(pageSize: Int, page: Int) {

    }

    override fun setLoading(loading: Boolean) {

    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val data = items[position]
        when (data) {
            is PremiumQnA -> {
                val binding = holder.binding
                when (binding) {
                    is ItemPremiumQnaBinding -> {
                        binding.tvQuestion.text = data.question
                        binding.tvAnswer.text = data.answer
                     // The same item and position go to both listeners, so a tap on either the
                     // text or the arrow reaches the row's toggle.
                     binding.tvQuestion.setOnClickListener(QnaToggleClickListener(binding, this,position,data,0))
                    binding.ivArrow.setOnClickListener(QnaToggleClickListener(binding, this,position,data,1))
                    }
                }
            }
        }
        // This runs the PagedAdapter base bindItem, not the override above, once the row is
        // filled.
        super.bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            when (viewType) {
                0 -> BindingInflater.inflateLoading(parent, parent, "inflate(...)")
                else -> ItemPremiumQnaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        )
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        when (val binding = holder.binding) {
            is ItemPremiumQnaBinding -> {
                // Recycled rows go back to collapsed: arrow down and answer hidden. A reused
                // holder then never shows the previous item's open answer.
                binding.ivArrow.setImageResource(R.drawable.icon_chevron_down)
                binding.answerCont.visibility = View.GONE
            }
        }
    }

}
