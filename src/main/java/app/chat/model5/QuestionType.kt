package app.chat.model5

/** How a feedback question is answered: free text, one tag, or several tags. */
enum class QuestionType {
    TEXT,
    SINGLE_SELECT,
    MULTI_SELECT
}
