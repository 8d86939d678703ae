package app.chat.ui2

import app.chat.model3.BubbleFormConfig
import com.google.gson.reflect.TypeToken

// Fixes the type argument of BaseListAdapter to BubbleFormConfig.
class ChatDataHolder : TypeToken<BubbleFormConfig>()
