package api.model

/** Whether a chat conversation is opened fresh or restarted. */
enum class TargetInfo {
    create,
    restart
}
