package app.chat.ui2

/** The chat header holder when no header view is built (HeaderViewFactory's other modes). */
class EmptyHeaderState
