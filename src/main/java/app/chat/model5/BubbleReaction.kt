package app.chat.model5

import app.alert.data.IconData

/**
 * The reaction shown on a bubble is an icon (`setBubbleReactionIcon(iconData: BubbleReaction?)`):
 * the bubble models name IconData this way.
 */
typealias BubbleReaction = IconData
