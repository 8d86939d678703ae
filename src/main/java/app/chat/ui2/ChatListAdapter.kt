package app.chat.ui2

import app.base.BaseListAdapter
import app.chat.model3.DynamicNodeTapResponse

/**
 * Typed BaseListAdapter for DynamicNodeTapResponse, adding no behaviour.
 */
class ChatListAdapter : BaseListAdapter<DynamicNodeTapResponse>() {
}
