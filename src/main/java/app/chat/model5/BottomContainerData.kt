package app.chat.model5

import symelix.TextData
import java.io.Serializable

/** The button shown in a bubble's bottom container (BubbleBottomContainer mapped for the view). */
data class BottomContainerData(
    val buttonData: TextData?
) : Serializable
