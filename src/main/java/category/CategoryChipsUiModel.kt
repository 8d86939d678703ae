/*
 * One selectable category with its slug, its display fields and the prompts that belong to it.
 */
package category

import prompt.PromptItem

data class CategoryChipsUiModel(
    val slug: String,
    val title: String,
    val icon: String,
    val isSelected: Boolean,
    val prompts: List<PromptItem>
)
