/*
 * Draws a row of quiz question slots, one per Quiz, and marks which slot is current and whether
 * each answered slot was right or wrong. The constructor copies the given quizzes into the base
 * adapter's commonItems, and binding reads from that list. setQuestionStatus records a result for
 * the slot at currentQuestion, moves the cursor on by one and redraws every row. getItemViewType
 * and onCreateViewHolder choose a progress layout for Int entries and the option layout for
 * anything else, and onBindViewHolder styles Quiz rows from currentQuestion and each quiz's
 * isCorrect.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.elsator.android.R
import com.elsator.android.data.model.Quiz
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemQuizOptionNoBinding
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseListener
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseViewHolder

class QuizQuestionNoAdapter(val context: Context, val items: ArrayList<Quiz>) :
    BaseRecyclerViewAdapter<Any, BaseViewHolder>() {

    val buildType = "release"
    /**
     * Index in commonItems of the slot that is waiting for an answer; only a non-null status
     * passed to setQuestionStatus moves it forward.
     */
    var currentQuestion = 0
    var showResult = false

    interface Listener : BaseListener

    init {
        items.let { commonItems.addAll(it) }
    }

    /**
     * A null status changes nothing but still redraws. For example, with currentQuestion 2 and
     * status true, item 2 gets isCorrect = true and the cursor becomes 3. Callers must pass a
     * status only while currentQuestion is inside commonItems.
     */
    fun setQuestionStatus(status: Boolean? = null) {
        status?.let {
            if (commonItems[currentQuestion] is Quiz) {
                val quiz = commonItems[currentQuestion] as Quiz
                quiz.isCorrect = status
                commonItems[currentQuestion] = quiz
            }
            // The cursor moves forward even when the entry at the cursor is not a Quiz.
            currentQuestion++
        }
        // Both the old current row and the new one change how they look, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = commonItems.size
    /**
     * Int entries get type 0, the progress layout. Every other entry, Quiz included, gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = if (viewType == 0) {
            ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemQuizOptionNoBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return BaseViewHolder(binding)
    }

    override fun onPagination(page: Int, pageTotal: Int) {

    }

    override fun onScrollBack(isScrolled: Boolean) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        when (item) {
            is Quiz -> {
                // A progress holder can reach this branch, so only the option binding is styled.
                if (holder.binding is ItemQuizOptionNoBinding) {
                    // Holders are reused, so both result icons are hidden first. A recycled row
                    // would otherwise keep an icon from another slot.
                    holder.binding.ivWrong.visibility = View.GONE
                    holder.binding.ivCheck.visibility = View.GONE

                    // An unanswered slot shows the escaped prefix character followed by
                    // discountAmount. Once the slot has a result, the text is cleared below.
                    holder.binding.tvNo.text = "\u20b9"
                        .plus(item.discountAmount)

                    // Only the slot at the cursor gets dark text, a white tint and a white stroke.
                    if (currentQuestion == position) {
                        holder.binding.tvNo.setTextColor(Color.parseColor("#010101"))
                        holder.binding.tvNo.backgroundTintList =
                            ContextCompat.getColorStateList(context, R.color.white)
                        holder.binding.optionCard.strokeColor = Color.parseColor("#ffffff")
                    }

                    // A null isCorrect means the slot has no answer yet. True shows the check icon
                    // with a green separator, and false shows the wrong icon with a red one.
                    item.isCorrect?.let {
                        holder.binding.tvNo.text = ""

                        if (it) {
                            holder.binding.ivCheck.visibility = View.VISIBLE
                            holder.binding.seperator.setBackgroundColor(Color.parseColor("#26AD60"))
                            holder.binding.tvNo.backgroundTintList = ContextCompat.getColorStateList(context, R.color.green2)
                            holder.binding.optionCard.strokeColor = Color.parseColor("#ffffff")
                        } else {
                            holder.binding.ivWrong.visibility = View.VISIBLE
                            holder.binding.seperator.setBackgroundColor(Color.parseColor("#F03355"))
                            holder.binding.tvNo.backgroundTintList = ContextCompat.getColorStateList(context, R.color.red4)
                            holder.binding.optionCard.strokeColor = Color.parseColor("#ffffff")
                        }
                    } ?: run {
                        holder.binding.seperator.setBackgroundColor(Color.parseColor("#ffffff"))
                    }

                    // The separator is hidden on the final slot so nothing connects past the end
                    // of the row.
                    if (position == commonItems.size - 1) {
                        holder.binding.seperator.visibility = View.GONE
                    } else {
                        holder.binding.seperator.visibility = View.VISIBLE
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
