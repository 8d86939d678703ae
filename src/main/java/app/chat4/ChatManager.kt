package app.chat4

import analytics5.ChatSdkState

/**
 * Links the chat once the SDK has been started (ChatSdkInit.init sets ChatSdkState.chatCore);
 * LoaderViewModel calls init and then reads the state and authenticated.
 */
object ChatManager {

    /** True once a chat access token has been saved. */
    val authenticated: Boolean get() = ChatSdkState.accessToken.isNotEmpty()

    fun init() {
        // An SDK that was never started stays FRESH.
        if (ChatSdkState.state == ChatSdkState.States.FRESH && ChatSdkState.chatSdk != null) {
            ChatSdkState.state = ChatSdkState.States.LINKED
        }
    }
}
