/*
 * Shows a rounded, bordered card holding a three-column grid of attachment tiles. The grid is fed
 * by the public adapter, whose only delegate receives this container as its
 * ChatAttachmentView.ChatInteraction, so tile events come back here. The container adds no items
 * itself. The sheet that reacts to a tile is stored through setInteraction and read back through
 * attachmentInteraction.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.ChatAttachmentView
import app.config3.LayoutConfigData
import app.snippet2.setRoundedBackgroundWithStroke as applyRoundedBorder
import app.snippet2.setPaddingFromStyle
import app.theme3.ThemeUtils
import chat.adapters.AttachmentDelegate
import chatadapter.MainRendererAdapter
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView

class AttachmentContainer @JvmOverloads constructor(
    ctx: Context, set: AttributeSet? = null
) : FrameLayout(ctx, set, 0, 0), ChatAttachmentView.ChatInteraction {

    /**
     * Stays null until setInteraction is called, so attachmentInteraction returns null before
     * then.
     */
    private var interaction: AttachmentInteraction? = null
    /** The sheet that handles a tapped tile (adapter.dispatch.ClickDispatcher kind 7). */
    val attachmentInteraction: AttachmentInteraction? get() = interaction
    val adapter = MainRendererAdapter(mutableListOf<Any>(AttachmentDelegate(this@AttachmentContainer)))

    interface AttachmentInteraction

    init {
        val recyclerView = ZTouchInterceptRecyclerView(ctx)
        // Draws a white fill with corner_radius rounding and a grey_200 stroke of
        // border_stroke_width on the container itself, not on the grid.
        applyRoundedBorder(
            this,
            ThemeUtils.getColorSafe(context, R.color.sushi_white),
            context.resources.getDimension(R.dimen.corner_radius),
            ThemeUtils.getColorSafe(context, R.color.sushi_grey_200),
            context.resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
        )
        // Because the params are set here, a parent that adds this view without its own params
        // keeps full width and content height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setPaddingFromStyle(
            LayoutConfigData(
                0, 0,
                R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra
            )
        )
        recyclerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        recyclerView.setPaddingFromStyle(
            LayoutConfigData(
                R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra, 0, 0, 0, 0
            )
        )
        // Shows three tiles per row; with wrap-content height the card grows with the number of
        // tile rows.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        // Plays when the grid lays out its children, so the tiles animate in as a group.
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.icon_layout_animation)
        addView(recyclerView)
    }

    fun setInteraction(interaction: AttachmentInteraction) {
        this.interaction = interaction
    }
}
