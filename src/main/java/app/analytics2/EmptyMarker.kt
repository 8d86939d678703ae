/*
 * Declares a class with no members or state.
 */
package app.analytics2

class EmptyMarker
