/*
 * Click listener for a home section that asks the adapter's ViewAllNavigator to open the view-all
 * screen for the item's type string.
 */
package app.adapters;

import android.view.View;

import com.elsator.android.data.model.HomeDataItem;
import search.ViewAllNavigator;

public final class HomeItemClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeDataItem item;

    public HomeItemClickListener(HomeDataAdapter homeDataAdapter, HomeDataItem homeDataItem, int i) {
        this.kind = i;
        this.adapter = homeDataAdapter;
        this.item = homeDataItem;
    }

    public final HomeDataAdapter adapter;

    @Override
    public final void onClick(View view) {
        // Case 0 and the default run identical steps, so kind does not change what the navigator
        // is given.
        switch (this.kind) {
            case 0:
                HomeDataAdapter homeAdapter = this.adapter;
                HomeDataItem item = this.item;
                ViewAllNavigator viewAllNavigator = homeAdapter.listener;
                String type = item.getType();
                // A null type is replaced by the empty string, so onViewAllClick always receives a
                // non-null String, and a null type and an empty one reach the navigator the same
                // way.
                if (type == null) {
                    type = "";
                }
                viewAllNavigator.onViewAllClick(type);
                break;
            default:
                HomeDataAdapter homeAdapter2 = this.adapter;
                HomeDataItem item2 = this.item;
                ViewAllNavigator viewAllNavigator2 = homeAdapter2.listener;
                String type2 = item2.getType();
                if (type2 == null) {
                    type2 = "";
                }
                viewAllNavigator2.onViewAllClick(type2);
                break;
        }
    }
}
