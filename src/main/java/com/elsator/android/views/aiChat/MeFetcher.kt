/*
 * Delegates the user request to the view model's repository.
 */
package com.elsator.android.views.aiChat

internal class MeFetcher(private val viewModel: AiChatViewModel) {
    suspend fun fetch() = viewModel.repository.getMe()
}
