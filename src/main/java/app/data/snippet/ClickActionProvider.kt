/*
 * Exposes a nullable, read-only click action for implementers to supply.
 */
package app.data.snippet

import app.actions.ActionItem

interface ClickActionProvider {
    val clickAction: ActionItem?
}
