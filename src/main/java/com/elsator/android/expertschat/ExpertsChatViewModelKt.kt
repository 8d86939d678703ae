@file:JvmName("ExpertsChatViewModelKt")

package com.elsator.android.expertschat

import com.elsator.android.expertschat.ui.ExpertUiModel

/**
 * The price shows exactly when a plan is present; the duration title is the price text.
 */
fun ExpertDataModel.toUiModel(): ExpertUiModel {
    return ExpertUiModel(
        id = expert.id,
        name = expert.name,
        image = expert.image,
        category = expert.category,
        followers = expert.followers,
        showPrice = plan != null,
        price = durationTitle,
        chatCta = cta,
        premiumPlan = plan,
        freshChatBotTag = freshChatBotTag
    )
}
