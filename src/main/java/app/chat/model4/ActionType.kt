package app.chat.model4

/**
 * Where a chat request action came from; decides how its progress and result are shown.
 */
enum class ActionType {
    GENERIC_ACTIONABLE,
    NO_PROGRESS,
    ZIA_OPTION,
    TOAST_ACTION,
    ERROR_STATE_BANNER,
    BOTTOM_SHEET_TYPE_FORM,
    BOTTOM_SHEET_TYPE_1,
    BOTTOM_ACTIONABLE_BANNER
}
