/*
 * Names where tracking started: activity, fragment, deep link or application.
 */
package app.tracking3

enum class EntryPoint {
    ACTIVITY,
    FRAGMENT,
    DEEPLINK,
    APPLICATION
}
