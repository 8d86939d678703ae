package app.chat2

import app.chat.model3.DynamicNodeTapResponse
import x8.BaseListAdapter

/**
 * All list behaviour comes from BaseListAdapter, typed to DynamicNodeTapResponse items.
 */
class ChatItemAdapter : BaseListAdapter<DynamicNodeTapResponse>()
