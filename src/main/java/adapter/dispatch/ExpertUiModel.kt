/*
 * Immutable row data for one expert: display strings, plus an optional price, premium plan and bot
 * tag.
 */
package adapter.dispatch

import com.elsator.android.data.model.PremiumItemPlan

data class ExpertUiModel(
    val id: Int,
    val name: String,
    val image: String,
    val category: String,
    val followers: String,
    val showPrice: Boolean,
    val price: String?,
    val chatCta: String,
    val premiumPlan: PremiumItemPlan?,
    val freshChatBotTag: String?
)
