/*
 * Supplies per-position top margins to a group divider decoration, judged from the items in the
 * host's data source, and returns null for the bottom, left and right margins.
 */
package app.chat.ui2;

import chatadapter.ItemListAdapter;
import app.chat.model5.ItemSelectionV2Data;
import app.decoration.GroupDividerDecoration;
import app.snippet3.ZIconTextSnippetType1Data;
import app.theme.AppHelper;
import app.snippet2.ListUtils;

import com.elsator.android.R;

public final class HeaderSpacingProvider implements GroupDividerDecoration.MarginProvider {
    public final ChartDataSource host;

    public HeaderSpacingProvider(final ChartDataSource conversationHeaderView) {
        this.host = conversationHeaderView;
    }

    @Override
    public final Integer getTopMargin(int position) {
        // A missing adapter passes a null list to getOrNull instead of failing here.
        ItemListAdapter adapter = host.getDataSource();
        Object current = ListUtils.getOrNull(position, adapter != null ? adapter.items : null);
        // Example: a text snippet at 5 after a selection item at 4 gets sushi_spacing_base; the
        // same snippet after any other item, or any item that is not that snippet, gets
        // sushi_spacing_femto.
        Object previous = ListUtils.getOrNull(position - 1, adapter != null ? adapter.items : null);
        // A text snippet directly after a selection item gets the base spacing
        return current instanceof ZIconTextSnippetType1Data && previous instanceof ItemSelectionV2Data
                ? AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                : AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto);
    }

    @Override
    public final Integer getBottomMargin(int position) {
        return null;
    }

    @Override
    public final Integer getRightMargin(int position) {
        return null;
    }

    @Override
    public final Integer getLeftMargin(int position) {
        return null;
    }
}
