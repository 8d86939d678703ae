/*
 * Decides whether the category screen shows the favourite coach mark, and shows it if so. check
 * runs in the caller's CoroutineScope. It skips when the home flow's first value is true;
 * otherwise it bumps the category's open count and compares it with the response's
 * favoriteCoachMarkCounter. On a match it resets preferences, then logs a coach_mark event on the
 * main dispatcher and reveals the positioned bubble.
 */
package app.category

import analytics4.AnalyticsLogger
import androidx.core.view.isVisible
import app.shows.AppDispatchers
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.CategoryItemsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FavoriteCoachMarkCheck(
    private val fragment: CategoryItemsFragment2,
    private val response: CategoryItemsResponse
) {

    suspend fun CoroutineScope.check() {
        // first() suspends for one emission and then stops collecting, so later changes are not
        // observed.
        val home = ElsatorApplication.getInstance().preferencesManager().homeFlow.first()
        if (home) return

        val category = fragment.category!!
        // A counter of 0 or less never shows the mark; with a counter of 3, only the open whose
        // returned count is exactly 3 does.
        val count = ElsatorApplication.getInstance().preferencesManager().incrementCategoryOpenCount(category)
        // The coach mark is shown only when the count hits the configured counter
        if (response.favoriteCoachMarkCounter > 0 && count == response.favoriteCoachMarkCounter) {
            ElsatorApplication.getInstance().preferencesManager().resetPreferences()
            // Runs as a child of the receiver scope, with the view changes moved to the main
            // dispatcher.
            launch(AppDispatchers.mainDispatcher) {
                AnalyticsLogger.createEvent("coach_mark").apply {
                    putParam("status", fragment.category?.isUserFavorite)
                    putParam("source_screen", "category_${fragment.category?.slug}")
                    putParam("source_section", "category_title")
                    putParam("slug", fragment.category?.slug)
                    putParam("id", fragment.category?.id)
                    this.putParam("type", "blackout_and_pointer").putParam("base_feature", "category_favourite").send()
                    // Place the bubble to the right of the anchor view
                    val anchorX = fragment.binding.anchorView.width.toFloat() + fragment.binding.anchorView.x + fragment.context?.resources?.getDimension(R.dimen.space_12)!!
                    fragment.binding.coachMarkBubble.x = anchorX
                    fragment.binding.coachMarkArrow.x = fragment.binding.coachMarkBubble.x
                    fragment.binding.coachMarkArrow.y = 0f
                    fragment.binding.coachMarkContainer.isVisible = true
                }
            }
        }
    }
}
