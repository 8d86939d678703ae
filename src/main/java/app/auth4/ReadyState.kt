/*
 * Two-state readiness flag, either NOT_READY or READY.
 */
package app.auth4

enum class ReadyState {
  NOT_READY,
  READY
}
