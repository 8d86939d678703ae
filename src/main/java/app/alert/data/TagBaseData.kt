/*
 * Abstract base for tag content that adds no members of its own to BubbleContentBase.
 */
package app.alert.data

abstract class TagBaseData : BubbleContentBase()
