/*
 * Handles back clicks in the mixed-items category popup activity: it logs "category_back_clicked"
 * with the current category's id and slug, then finishes the activity. Unlike the dialog variant,
 * no source screen or section is sent and nothing is cleared first. Both type branches run the
 * same steps.
 */
package app.category2;

import android.view.View;

import analytics4.AnalyticsLogger;

import com.elsator.android.data.model.Category;
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsPopupActivity;

public final class CategoryPopupBackClickListener implements View.OnClickListener {
    /**
     * Switch selector for onClick; value 0 and every other value behave the same.
     */
    public final int type;
    public final CategoryMixedItemsPopupActivity activity;

    public CategoryPopupBackClickListener(CategoryMixedItemsPopupActivity categoryMixedItemsPopupActivity, int type) {
        this.type = type;
        this.activity = categoryMixedItemsPopupActivity;
    }

    @Override
    public final void onClick(View view) {
        // Stays null throughout, so it serves as the slug fallback when no category is set.
        String str = null;
        CategoryMixedItemsPopupActivity activity = this.activity;
        // both listener types log the back click and close the activity
        switch (this.type) {
            case 0: {

                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                AnalyticsLogger.EventBundle addParam = AnalyticsLogger.createEvent("category_back_clicked");
                // getCategory may return null; each parameter re-reads it and falls back to null,
                // so an activity without a category still logs the event with a null id and slug.
                Category category = activity.getCategory();
                addParam.addParam("category_id", category != null ? category.getId() : null);
                Category category1 = activity.getCategory();
                addParam.addParam("category_slug", category1 != null ? category1.getSlug() : str);
                addParam.send();
                // The event is sent before finish, so logging does not depend on the activity
                // still running.
                activity.finish();
                return;
            }
            default: {

                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                AnalyticsLogger.EventBundle addParam = AnalyticsLogger.createEvent("category_back_clicked");
                Category category = activity.getCategory();
                addParam.addParam("category_id", category != null ? category.getId() : null);
                Category category1 = activity.getCategory();
                addParam.addParam("category_slug", category1 != null ? category1.getSlug() : str);
                addParam.send();
                activity.finish();
                return;
            }
        }
    }
}
