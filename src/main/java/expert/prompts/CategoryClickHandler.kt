/*
 * Two-argument callback whose behavior is chosen by type, and both branches return Unit. Type 0
 * takes a position and a category chip, logs a category click event and rewrites the prompts view
 * model's success state. Only the clicked chip can stay selected, and the prompt list comes from
 * that chip with every prompt unselected. Any other type takes a prompt item and starts a journey
 * on the fragment with the prompt's text and id.
 */
package expert.prompts

import analytics4.AnalyticsLogger
import category.CategoryChipsUiModel
import prompt.PromptItem

/**
 * Type 0 handles category chip clicks, any other type handles prompt clicks.
 */
class CategoryClickHandler(
    val fragment: LearningJourneyChatFragment,
    val type: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(first: Any?, second: Any?): Any {
        return when (type) {
            0 -> {
                val pos = first as Int
                val item = second as CategoryChipsUiModel
                val viewModel = fragment.viewModel.value as PromptsViewModel
                val mutableState = viewModel.mutableState
                // When the state is not a success state, such as during loading, nothing happens
                // and no event is logged.
                val successState = mutableState.value as? ExpertState.SuccessState
                if (successState != null) {
                    val event = AnalyticsLogger.createEvent("category_clicked")
                    event.addProperty("source_screen", "elsator_expert")
                    event.addProperty("category_slug", item.slug)
                    event.send()
                    // Toggle the clicked chip and deselect all others
                    val tabs = successState.tabs.mapIndexed { index, chip ->
                        if (index == pos) chip.copy(isSelected = !item.isSelected)
                        else chip.copy(isSelected = false)
                    }
                    // Prompts come from the new tabs list, so pos must be a valid index or this
                    // throws.
                    val prompts = tabs[pos].prompts.map { prompt ->
                        prompt.copy(isSelected = false)
                    }
                    // Assigning a new SuccessState emits it to state collectors. For example, with
                    // three chips where chip 1 is selected, clicking chip 1 at pos 1 leaves no
                    // chip selected but still shows chip 1's prompts.
                    mutableState.value = ExpertState.SuccessState(tabs, prompts)
                }
                Unit
            }
            else -> {
                first as Int
                val item2 = second as PromptItem
                fragment.startJourney(
                    item2.text,
                    item2.id,
                    "prompt"
                )
                Unit
            }
        }
    }
}
