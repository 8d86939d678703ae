/*
 * Immutable value holder for one intent card, pairing its display fields with its Show and
 * HomeDataItem.
 */
package garvetor

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show

data class IntentCardUiModel(
    val slug: String,
    val image: String,
    val title: String,
    val categorySlugs: List<String>,
    val show: Show,
    val data: HomeDataItem,
)
