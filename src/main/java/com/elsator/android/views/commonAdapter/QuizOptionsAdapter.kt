/*
 * Lists quiz answer options as lettered cards, with any Int entry standing for a progress row, and
 * reveals right and wrong answers once a result is set. Before setResults, a bind only sets the
 * letter and title, and taps reach the listener. setResults stores the chosen id, turns on
 * showResult and rebinds every row. While showResult is on, each bind fades out the letter and
 * animates the card according to whether the option is correct and whether it was the chosen one,
 * and taps are ignored. Paging and scroll-back events are passed straight to the listener.
 */
package com.elsator.android.views.commonAdapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.ViewAnimator
import com.elsator.android.BuildConfig
import com.elsator.android.data.model.QuizOption
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemQuizOptionBinding

class QuizOptionsAdapter(
    val context: Context,
    val items: ArrayList<QuizOption>,
    val listener: Listener
): BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = BuildConfig.BUILD_TYPE

    /**
     * Stays false until setResults is called. It gates both the result animations in bind and the
     * click handling.
     */
    var showResult: Boolean = false
    /**
     * Holds -1 until setResults stores the chosen answer's id, which bind compares against each
     * option's id.
     */
    var selectedId: Int = -1
    /**
     * Letter labels indexed by adapter position: position 0 shows "A" and position 3 shows "D".
     */
    var ranks = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I")

    init {
        commonItems.addAll(items)
    }

    override fun onPagination(page: Int, limit: Int) {
        listener.onPagination(page, limit)
    }

    override fun onScrollBack(scrollBack: Boolean) {
        listener.onScrollBack(scrollBack)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Any Int entry, whatever its value, selects the progress layout (type 0). Every other entry
     * uses the option card (type 1).
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            if (viewType == 0) {
                ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            } else {
                ItemQuizOptionBinding.inflate(LayoutInflater.from(context), parent, false)
            }
        )
    }

    /**
     * notifyDataSetChanged rebinds all rows, not only the chosen one, because every option has to
     * show whether it was right or wrong.
     */
    fun setResults(answer: Int) {
        selectedId = answer
        showResult = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = commonItems[position]
        if (data is QuizOption) {
            when {
                holder.binding is ItemQuizOptionBinding -> {
                    with(holder.binding) {
                        optionCard.setOnClickListener {
                            handleOptionClick(holder)
                        }
                        tvTitle.text = data.title
                        tvNo.text = ranks[position]

                        // trigger card state
                        if (showResult) {
                            // The letter fades and zooms out. It then becomes INVISIBLE in
                            // onAnimationEnd, so it still holds its space in the layout.
                            ViewAnimator.startFadeAnimation(tvNo, "FADE_OUT", 500L)
                            ViewAnimator.startAnimation(tvNo, "ZOOM", "ZOOM_OUT", 500L, object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    tvNo.visibility = View.INVISIBLE
                                }
                            })
                            // Chosen and correct: the highlight is shown at full strength with a
                            // flash, and the correct icon beats.
                            if (data.isCorrect == true && selectedId == data.id) {
                                ivWrong.visibility = View.GONE
                                tvTitle.setTextColor(Color.parseColor("#ffffff"))
                                bgView.visibility = View.VISIBLE
                                ViewAnimator.startAttentionAnimation(bgView, "ATTENTION_FLASH", 200L)
                                ivCorrect.visibility = View.VISIBLE
                                ViewAnimator.startFadeAnimation(ivCorrect, "FADE_IN", 500L)
                                ViewAnimator.startAnimationHeartBeat(ivCorrect)
                            } else if (data.isCorrect == true) {
                                // Correct but not chosen: the same icon appears, but the highlight
                                // sits at half alpha (0.5f), which shows the right answer without
                                // marking it as picked.
                                ivWrong.visibility = View.GONE
                                tvTitle.setTextColor(Color.parseColor("#ffffff"))
                                ViewAnimator.startAttentionAnimation(bgView, "ATTENTION_FLASH", 200L)
                                bgView.visibility = View.VISIBLE
                                bgView.setAlpha(0.5f)
                                ivCorrect.visibility = View.VISIBLE
                                ViewAnimator.startFadeAnimation(ivCorrect, "FADE_IN", 500L)
                                ViewAnimator.startAnimationHeartBeat(ivCorrect)
                            }
                            // Chosen and wrong: the option gets its own background and icon, while
                            // wrong options that were not chosen only get ivWrong. An option whose
                            // isCorrect is null matches none of the four cases and keeps its plain
                            // card apart from the letter fade.
                            if (data.isCorrect == false && selectedId == data.id) {
                                tvTitle.setTextColor(Color.parseColor("#ffffff"))
                                bgWrongView.visibility = View.VISIBLE
                                ivSelectedWrong.visibility = View.VISIBLE
                                ViewAnimator.startFadeAnimation(ivSelectedWrong, "FADE_IN", 500L)
                                ViewAnimator.startAnimationHeartBeat(ivSelectedWrong)
                            } else if (data.isCorrect == false) {
                                ivWrong.visibility = View.VISIBLE
                                ViewAnimator.startFadeAnimation(ivWrong, "FADE_IN", 500L)
                                ViewAnimator.startAnimationHeartBeat(ivWrong)
                            }
                        }
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Taps are dropped once results are shown, so an answer can only be picked before setResults.
     * The position is read at tap time through absoluteAdapterPosition.
     */
    private fun handleOptionClick(holder: BaseViewHolder) {
        if (!showResult) {
            val position = holder.absoluteAdapterPosition
            val data = commonItems[position] as QuizOption
            listener.onItemClick(position, data)
        }
    }

    /**
     * Adds nothing to BaseListener. This adapter calls onItemClick, onPagination and onScrollBack
     * on it.
     */
    interface Listener: BaseRecyclerViewAdapter.BaseListener {

    }
}
