@file:JvmName("ExpertsChatViewModelKt")

package com.elsator.android.expertschat

import com.elsator.android.expertschat.ui.ExpertUiModel

/**
 * An expert counts as purchased exactly when a plan is present. The category becomes the
 * description.
 */
fun ExpertDataModel.toUiModel(): ExpertUiModel {
    return ExpertUiModel(
        id = expert.id,
        name = expert.name,
        image = expert.image,
        description = expert.category,
        followersCount = expert.followers,
        hasBeenPurchased = plan != null,
        durationTitle = durationTitle,
        ctaInfoModel = cta,
        planModel = plan,
        freshChatBotTag = freshChatBotTag
    )
}
