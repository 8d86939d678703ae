/*
 * Connects a type-37 image text snippet to the generic listing fragment and passes the layout
 * container along with each action.
 */
package app.chat.ui2;

import android.widget.LinearLayout;

import java.util.List;

import app.actions.ActionItem;
import app.alert.data.IdentificationData;
import app.data.imagetext.V2ImageTextSnippetDataType37;
import app.data.imagetext.SnippetActionListener;
import app.rating2.BaseBlockerItem;
import symelix.TextData;

/**
 * Forwards snippet actions to the listing fragment with the snippet id, its right button's
 * identification id and the button's secondary actions.
 */
public final class OrderItemBinder implements SnippetActionListener {
    public final ChatGenericListingFragment fragment;
    public final LinearLayout container;

    public OrderItemBinder(ChatGenericListingFragment chatGenericListingFragment, LinearLayout linearLayout) {
        this.fragment = chatGenericListingFragment;
        this.container = linearLayout;
    }

    @Override // app.data.imagetext.SnippetActionListener
    public final void handleAction(V2ImageTextSnippetDataType37 imageTextSnippetData, ActionItem actionItem) {
        BaseBlockerItem blockerItem;
        IdentificationData identificationData;
        ChatGenericListingFragment chatGenericListingFragment = fragment;
        // Every lookup tolerates a null snippet: the id, the identification id and the secondary
        // actions are then all passed as null, and the action is still forwarded.
        String str = null;
        String id = imageTextSnippetData != null ? imageTextSnippetData.getId() : null;
        // The identification id is read from the result of the right button's getAspectRatio, and
        // stays null if the button or that result is missing.
        if (imageTextSnippetData != null && (blockerItem = imageTextSnippetData.getRightButton()) != null && (identificationData = blockerItem.getAspectRatio()) != null) {
            str = identificationData.getId();
        }
        // The secondary actions come from the same right button, used here as TextData.
        TextData blockerText = imageTextSnippetData != null ? imageTextSnippetData.getRightButton() : null;
        chatGenericListingFragment.handleAction(this.container, actionItem, id, str, blockerText != null ? blockerText.getSecondaryClickActions() : null);
    }
}
