package app.chat.ui2;

import android.widget.LinearLayout;

import java.util.List;

import app.actions.ActionItem;
import app.alert.data.IdentificationData;
import app.imagetext.ImageTextSnippetData;
import app.data.imagetext.SnippetActionListener;
import app.rating2.BaseBlockerItem;
import symelix.TextData;

/**
 * Forwards snippet actions to the listing fragment with the snippet id, blocker identification id
 * and blocker items.
 */
public final class OrderItemBinder implements SnippetActionListener {
    public final ChatGenericListingFragment fragment;
    public final LinearLayout container;

    public OrderItemBinder(ChatGenericListingFragment chatGenericListingFragment, LinearLayout linearLayout) {
        this.fragment = chatGenericListingFragment;
        this.container = linearLayout;
    }

    @Override // app.data.imagetext.SnippetActionListener
    public final void handleAction(ImageTextSnippetData imageTextSnippetData, ActionItem actionItem) {
        BaseBlockerItem blockerItem;
        IdentificationData identificationData;
        ChatGenericListingFragment chatGenericListingFragment = fragment;
        String str = null;
        String id = imageTextSnippetData != null ? imageTextSnippetData.getId() : null;
        // Any null link in this chain leaves the blocker id null.
        if (imageTextSnippetData != null && (blockerItem = imageTextSnippetData.getBlockerItem()) != null && (identificationData = blockerItem.getIdentificationData()) != null) {
            str = identificationData.getId();
        }
        TextData blockerText = imageTextSnippetData != null ? imageTextSnippetData.getBlockerItem() : null;
        // A null snippet still forwards the action, with null ids and a null item list.
        chatGenericListingFragment.onSnippetAction(this.container, actionItem, id, str, blockerText != null ? blockerText.getItemList() : null);
    }
}
