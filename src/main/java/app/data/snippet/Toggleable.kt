/*
 * Contract for collapsible items: a collapse() call plus a nullable expanded flag.
 */
package app.data.snippet

interface Toggleable {

    fun collapse()

    val isExpanded: Boolean?
}
