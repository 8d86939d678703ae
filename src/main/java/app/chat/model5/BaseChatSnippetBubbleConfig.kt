/*
 * Serializable data class pairing optional spacing and border settings for a chat snippet bubble;
 * either may be null.
 */
package app.chat.model5

import app.config3.SpacingConfigData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

data class BaseChatSnippetBubbleConfig(
    val spacingConfigData: SpacingConfigData?,
    val border : BorderData?
) : Serializable
