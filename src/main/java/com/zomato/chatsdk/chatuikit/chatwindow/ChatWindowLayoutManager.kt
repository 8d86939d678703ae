/*
 * A span-configured grid layout manager for the chat window that turns off predictive item
 * animations by always returning false.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ChatWindowLayoutManager(
    context : Context,
    spans : Int,
    spanConfig : SpanLayoutConfigGridLayoutManager.SpanItemProvider,
    orientation : Int

) : SpanLayoutConfigGridLayoutManager(context, spans, spanConfig, orientation) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
