/*
 * Extends BaseData and adds no fields or behaviour of its own.
 */
package app.chat.model5

class ZiaCardGenericType : BaseData() {
}
