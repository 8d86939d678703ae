/*
 * Empty BaseData subclass that adds no fields or behaviour of its own.
 */
package app.chat.model5

class ZiaPlaceholderInteractiveType : BaseData()
