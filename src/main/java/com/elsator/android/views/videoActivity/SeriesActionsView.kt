/*
 * Draws like, dislike, feedback, share and save buttons for a series and forwards each tap to a
 * SeriesActionListener. The listener must be set through setClickListener before any button is
 * tapped. bindState then maps each SeriesActionsUiState flag to a selected or unselected icon and
 * shows or hides the like count and the feedback button.
 */
package com.elsator.android.views.videoActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.R
import extensions.hide as gone
import extensions.show
import app.player2.SeriesActionListener
import app.player2.SeriesActionsUiState
import app.viewbinding.SeriesActionsBinding

@StabilityInferred(parameters = 0)
class SeriesActionsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {

    val binding = SeriesActionsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Code outside the module must use setClickListener to set this, and a tap before it is set
     * throws.
     */
    internal lateinit var clickListener: SeriesActionListener

    init {
        // Turning off clipping lets children draw past this layout's padding and bounds.
        clipToPadding = false
        clipChildren = false

        with(binding) {
            like.setOnClickListener {
                clickListener.onLikeClicked()
            }
            dislike.setOnClickListener {
                clickListener.onDislikeClicked()
            }
            feedback.setOnClickListener {
                clickListener.onFeedbackClicked()
            }
            share.setOnClickListener {
                clickListener.onShareClicked()
            }
            save.setOnClickListener {
                clickListener.onSaveClicked()
            }
        }
    }

    fun setClickListener(clickListener: SeriesActionListener) {
        this.clickListener = clickListener
    }

    fun bindState(state: SeriesActionsUiState) {
        with(binding) {
            // Marks the root clickable, so touches in the gaps between buttons are taken by this
            // view.
            root.isClickable = true
            if (state.isLiked) {
                like.setImageResource(R.drawable.like_selected_new)
            } else {
                like.setImageResource(R.drawable.like_unselected_new)
            }

            with(likeCount) {
                // A count of zero or less hides the label, so 3 shows "3" and 0 shows nothing.
                if (state.likeCount > 0) {
                    show()
                    text = "${state.likeCount}"
                } else {
                    // gone here is extensions.hide under an import alias, called with true.
                    gone(true)
                }
            }

            if (state.isDisliked) {
                dislike.setImageResource(R.drawable.icon_dislike_selected_new)
            } else {
                dislike.setImageResource(R.drawable.icon_dislike_unselected_new)
            }

            if (state.isSaved) {
                save.setImageResource(R.drawable.icon_saved_new)
            } else {
                save.setImageResource(R.drawable.icon_unsaved_new)
            }

            // Feedback is the only button whose visibility depends on state; the others always
            // stay visible.
            if (state.disableFeedback) {
                feedback.gone(true)
            } else {
                feedback.show()
            }
        }
    }
}
