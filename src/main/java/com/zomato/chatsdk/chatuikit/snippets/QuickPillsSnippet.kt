/*
 * Shows pills in a horizontal RecyclerView fed by a MainRendererAdapter whose only delegate is a
 * QuickPillsDelegate, with this view passed in as the delegate's interaction. The list background
 * uses the surface-primary theme token and falls back to white.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatadapter.MainRendererAdapter
import chat.adapters.QuickPillsDelegate
import com.elsator.android.R
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.chat.model5.QuickPillsItemData
import app.theme.AppHelper

class QuickPillsSnippet @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs, 0, 0), QuickPillsView.Interaction {

    val pillsAdapter: MainRendererAdapter = MainRendererAdapter(
        mutableListOf(
            QuickPillsDelegate(this)
        )
    )
    val recyclerView: RecyclerView
    val maxVisiblePills = 3
    @JvmField
    var interaction: Interaction? = null

    init {
        inflate(ctx, R.layout.quick_pills_snippet, this)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        orientation = VERTICAL

        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = pillsAdapter
        recyclerView.setBackgroundColor(
            AppHelper.resolveColor(
                context,
                ColorData(
                    themeBucket = BucketData(
                        token = ColorToken.COLOR_SURFACE_PRIMARY,
                    )
                )
            ) ?: AppHelper.getColor(context, R.color.sushi_white)
        )
    }

    /**
     * Collects the button text of each QuickPillsItemData item, skipping other item types and
     * pills with no button text, so three pills where one lacks text yield two strings.
     */
    fun getPillsDataForJumboLog(): List<String> = pillsAdapter.items.mapNotNull { (it as? QuickPillsItemData)?.buttonData?.text }

    interface Interaction

    /**
     * Stores the listener in the public interaction field, which can also be set directly.
     */
    fun setInteraction(interaction: Interaction) {
        this.interaction = interaction
    }
}
