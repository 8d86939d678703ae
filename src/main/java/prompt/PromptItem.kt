package prompt

/**
 * One suggested prompt of a learning-journey tab: its text and the id of the tab (category) it
 * belongs to, which starts the journey when the prompt is tapped.
 */
data class PromptItem(val prompt: String, val categoryId: Long, val isSelected: Boolean = false) {
    val text: String get() = prompt
    val id: Long get() = categoryId
}
