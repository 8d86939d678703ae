package prompt

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.views.homeFragment.learningjourney.prompts.PromptView

/**
 * The Epoxy model of one suggested prompt row (PromptsAdapter builds one per prompt): a PromptView
 * showing the prompt's text; a tap on the row runs onClick. The id comes from the item, so an
 * unchanged prompt keeps its row.
 */
class ActionToast(
    val data: PromptItem,
    val onClick: () -> Unit
) : EpoxyModel<PromptView>(data.hashCode().toLong()) {
    override fun getDefaultLayout(): Int = R.layout.view_prompt_model

    override fun bind(view: PromptView) {
        view.binding.tvTitle.text = data.text
        view.setOnClickListener { onClick() }
    }
}
