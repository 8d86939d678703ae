/*
 * Abstract base with no members that joins the radio card and snippet selection listener
 * interfaces for subclasses to fill in.
 */
package app.chat.ui2;

import app.chat.ui.SelectionSnippetView;
import ui.radio.RadioCardView;

public abstract class AbstractChatListener implements RadioCardView.Interaction, SelectionSnippetView.ItemSelectionListener {
}
