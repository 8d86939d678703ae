package app.actions

/**
 * Options a caller may attach to a chat action request (ChatRequestSender.sendChatRequest); the
 * callers in the tree pass none.
 */
class ActionOptions
