/*
 * Creates or fetches the issue for the view model's conversation, using the init conversation
 * context and the restart target. It then posts the result to apiResultLiveData, which postValue
 * allows from a background thread.
 */
package app.chat4

import api.model.IssueMetaData
import api.model.TargetInfo
import kotlinx.coroutines.CoroutineScope

internal class ResultFetchLambda(private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.createOrGetIssue(viewModel.conversationId, IssueMetaData(viewModel.initData?.conversationContext), TargetInfo.restart)
        viewModel.apiResultLiveData.postValue(result)
    }
}
