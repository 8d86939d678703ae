/*
 * An Epoxy controller that adds one ActionToast model for each PromptItem, in list order. Each
 * model's click calls the supplied listener with that item and its list index.
 */
package com.elsator.android.views.homeFragment.learningjourney.prompts

import com.airbnb.epoxy.TypedEpoxyController
import prompt.ActionToast
import prompt.PromptItem

class PromptsAdapter(private val onClickListener: (Int, PromptItem) -> Unit) : TypedEpoxyController<List<PromptItem>>() {
    override fun buildModels(data: List<PromptItem>) {
        // An empty list adds no models, so nothing is shown.
        if (data.isNotEmpty())
            data.forEachIndexed { index, c ->
                add(ActionToast(c) { onClickListener(index, c) })
            }
    }

    companion object {
        /** What a prompt's AdapterDispatch runs: the click with its list index. */
        @JvmStatic
        fun onPromptClick(adapter: PromptsAdapter, position: Int, item: PromptItem): Any? {
            adapter.onClickListener(position, item)
            return Unit
        }
    }
}
