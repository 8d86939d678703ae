package app.chat.ui2

import app.chat.model3.BubbleFormConfig
import com.google.gson.reflect.TypeToken as BaseListAdapter

// Fixes the type argument of BaseListAdapter to BubbleFormConfig.
class ChatDataHolder : BaseListAdapter<BubbleFormConfig>()
