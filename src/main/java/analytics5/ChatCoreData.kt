/*
 * Holds one chat's conversation, token, session ids and payload arguments as a serializable, fully
 * nullable bean.
 */
package analytics5

import java.io.Serializable
import java.util.HashMap

data class ChatCoreData (
    var conversationId: String?,
    var payloadToken: String?,
    var sessionId: String?,
    var currentActivitySessionId: String?,
    var payloadArgs: HashMap<String, Any>?
) : Serializable {
    /**
     * Sets every field to null; the ChatSdkState setters start from this.
     */
    constructor() : this(null, null, null, null ,null)
}
