/*
 * Handles the back button of the mixed-items category dialog: a click sends a
 * "category_back_clicked" analytics event tagged with the dialog's source screen and section, then
 * clears the dialog's disposables and dismisses it. The int type is stored, but both switch
 * branches do the same work.
 */
package app.category2;

import android.view.View;

import analytics4.AnalyticsLogger;

import com.elsator.android.views.categoryListFragment.CategoryMixedItemsDialogFragment;

public final class CategoryBackClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; value 0 and any other value lead to identical
     * behaviour.
     */
    public final int type;
    public final CategoryMixedItemsDialogFragment fragment;

    public CategoryBackClickListener(CategoryMixedItemsDialogFragment categoryMixedItemsDialogFragment, int type) {
        this.type = type;
        this.fragment = categoryMixedItemsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        CategoryMixedItemsDialogFragment it = this.fragment;
        // both listener types log the back click and close the dialog
        switch (this.type) {
            case 0: {
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                AnalyticsLogger.EventBundle addParam = AnalyticsLogger.createEvent("category_back_clicked");
                // Category id and slug are sent as explicit nulls because this listener holds no
                // category to read them from.
                addParam.addParam("category_id", null);
                addParam.addParam("category_slug", null);
                addParam.addParam("source_screen", it.sourceScreen);
                addParam.addParam("source_section", it.sourceSection);
                addParam.send();
                // Clearing happens before dismiss, so the subscriptions held by the dialog are
                // dropped in the same click that closes it.
                it.disposables.clear();
                it.dismiss();
                return;
            }
            default: {
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                AnalyticsLogger.EventBundle addParam = AnalyticsLogger.createEvent("category_back_clicked");
                addParam.addParam("category_id", null);
                addParam.addParam("category_slug", null);
                addParam.addParam("source_screen", it.sourceScreen);
                addParam.addParam("source_section", it.sourceSection);
                addParam.send();
                it.disposables.clear();
                it.dismiss();
                return;
            }
        }
    }
}
