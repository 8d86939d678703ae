/*
 * Extends the chat text bubble with a row of up to three square media tiles under an optional
 * separator. The constructor places a separator and a horizontal container into the bubble's
 * placeholder layout. setData rebuilds the tiles from an AttachmentBubble and sizes them to split
 * the available width three ways. When there is a fourth item, it puts a dimmed "+N" overlay on
 * the third tile. refreshItem rebinds one tile by media key and restores that overlay, because
 * rebinding clears it.
 */
package app.chat.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import actions.ActionClickListener
import app.chat.ChatGenericAttachmentView
import app.chat.model5.AttachmentBubble
import app.chat.model5.ChatMessageData
import app.chat.model5.SeparatorMessageData
import app.snippet2.bindLabel
import app.snippet2.setLayoutGravity
import app.snippet2.setMarginsFromResources
import app.snippet2.setPaddingFromResources
import app.theme.AppHelper
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView

open class MediaGridView(ctx: Context, @JvmField val interaction: MediaGridInteraction? = null) :
    ChatTextBubble(ctx, interaction) {
    interface MediaGridInteraction : ChatTextBubble.Listener, ChatGenericAttachmentView.AttachmentInteraction

    /**
     * Total gap between the three tiles: two macro spacings, matching the marginEnd given to the
     * first two tiles.
     */
    val spacing: Int = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) * 2
    val container: LinearLayout
    val separator: ZSeparator

    var data2: AttachmentBubble? = null
    /**
     * Side length in pixels of each square tile; it stays 0 until setData sees a media list.
     */
    var itemSize: Int = DEFAULT_VALUE

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val layout =
            this.findViewById<LinearLayout>(R.id.layout_placeholder)

        container = LinearLayout(ctx).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            orientation = LinearLayout.HORIZONTAL
            setPaddingFromResources(topPaddingRes = R.dimen.sushi_spacing_macro, bottomPaddingRes = R.dimen.sushi_spacing_micro)
        }

        separator = ZSeparator(ctx).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppHelper.getDimensionPixelOffset(R.dimen.border_stroke_width)
            )
            val color = AppHelper.getColor(context, R.color.sushi_grey_300)
            setSeparatorColor(color)
            setZSeparatorType(4)
            setMarginsFromResources(top = R.dimen.sushi_spacing_macro, bottom = R.dimen.sushi_spacing_micro)
        }

        layout.apply {
            // The placeholder needs at least one existing child for index 1 to be valid; the
            // separator goes right after it and the tile row after the separator.
            addView(separator, 1)
            addView(container, 2)
        }
    }

    override fun setData(data: SeparatorMessageData?) {
        super.setData(data)
        container.apply {
            // Old tiles, with any overlay on them, are dropped first; a non-AttachmentBubble then
            // returns with the container empty but its visibility unchanged.
            removeAllViews()

            val bubble: AttachmentBubble = data as? AttachmentBubble ?: return

            data2 = bubble
            // Entries with an empty path are removed from the bubble's own list, so later size
            // checks and the +N count use the filtered list.
            data2?.mediaList = data2?.mediaList?.filter { it.path.isNotEmpty() }

            if (data2?.mediaList != null) {
                if (data2?.mediaList?.size == 0) {
                    visibility = View.GONE
                    separator.visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // The separator shows only when it is requested and the bubble also has
                    // non-blank text above the media.
                    if (data2?.shouldShowSeparator == true && data2?.text?.text?.isNotBlank() == true) {
                        separator.visibility = View.VISIBLE
                    } else {
                        separator.visibility = View.GONE
                    }
                }
            } else {
                visibility = View.GONE
                separator.visibility = View.GONE
            }


            data2?.mediaList?.let {
                // Integer split of the width, e.g. a 600px placeholder, owner null with a 72px
                // size_24 and 24px spacing gives (600 - 72 - 24) / 3 = 168px per tile.
                itemSize = (getMaxPlaceholderWidthInPixels() - (if (data2?.owner == null) AppHelper.getDimensionPixelOffset(R.dimen.size_24) else 0) - spacing) / 3
            }

            data2?.mediaList?.forEachIndexed { index, media ->
                if (index < 3) {
                    media?.let {
                        addView(ChatGenericAttachmentView(context, getInteraction()).apply {
                            layoutParams = FrameLayout.LayoutParams(itemSize, itemSize).apply {
                                marginEnd =
                                    if (index < 2 ) AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                    else 0
                            }
                            setData(media)
                        }, index)
                    }
                } else if (index == 3) {
                    getMediaOverflowOverlayView()
                }
            }
        }
    }

    private fun getMediaOverflowOverlayView() {
        (container.getChildAt(2) as? FrameLayout)?.apply group@{
            val overlay = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(itemSize, itemSize)
                setBackgroundColor(AppHelper.getColor(context, R.color.color_black))
                alpha=0.7f
                setOnClickListener(ActionClickListener(this@MediaGridView, 2))
            }

            val overlayText = ZTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(itemSize, itemSize)
                gravity = Gravity.CENTER
                setLayoutGravity(Gravity.CENTER, this@group)
                // N is the count beyond the three tiles shown, e.g. 5 media gives "+2".
                val label = LabelSpec.fromSource(37, textData = "+${data2?.mediaList?.size?.minus(3)}",
                    defColorRes = R.color.sushi_white)
                bindLabel(label)
            }

            addView(overlay)
            addView(overlayText)
        }
    }

    override fun getInteraction(): MediaGridInteraction? {
        return interaction
    }

    fun refreshItem(mediaId: String) {
        data2?.takeIf { it.mediaList != null }?.mediaList?.forEachIndexed { index, gridItemData ->
            if (index < 3) {
                // Only the first three items have tiles, so a matching key further down is
                // ignored.
                if (gridItemData.key == mediaId) {
                    (container.getChildAt(index) as? ChatGenericAttachmentView)?.let {
                        gridItemData.isDownloading = false
                        it.setData(gridItemData)
                        // setData hides every child of the tile, the third tile's "+N" overlay too.
                        if (index == 2 && (data2?.mediaList?.size ?: 0) > 3) getMediaOverflowOverlayView()
                    }
                }
            }
        }
    }
}
