/*
 * An empty abstract base type with no members, used only through subclasses.
 */
package app.chat.model5

abstract class BaseData
