/*
 * Empty interface with no members, so implementing it adds no behaviour.
 */
package app.chat.ui2;

public interface ChatPlaceholder {
}
