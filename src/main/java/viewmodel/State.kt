/*
 * Sealed state hierarchy that currently has only the Idle object.
 */
package viewmodel

sealed class State {
    object Idle : State()
}
