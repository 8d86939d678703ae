package app.chat.ui

import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Hands the form's grid the item at a position of the form view's adapter (null before it is set up). */
class ChatFormItemProvider(private val formView: ChatDynamicFormView) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(position: Int): Any? = formView.adapter?.getItem(position)
}
