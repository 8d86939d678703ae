package app.preferences

import com.elsator.android.views.aiChat.AiChatStackCardData
import json.BaseListAdapter

/**
 * Subclassing fixes the generic argument so its list type can be read at runtime.
 */
class AiChatCardListToken : BaseListAdapter<ArrayList<AiChatStackCardData>>()
