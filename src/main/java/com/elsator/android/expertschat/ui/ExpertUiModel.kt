/*
 * Holds the display values for one expert row. Its generated data-class equality feeds
 * ExpertEpoxyModel.equals, so a change to any field makes the models unequal.
 */
package com.elsator.android.expertschat.ui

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
     val freshChatBotTag : String?
)
