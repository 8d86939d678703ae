package app.subscription

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The subscription screen's detail load, launched in the view model's scope: Loading, then Success
 * with the server's response, or Error with the failure's message.
 */
class SubscriptionLoader(private val viewModel: SubscriptionDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = ScreenState.LoadingState
        viewModel.state.value = try {
            ScreenState.Success(viewModel.getCurrentSubscriptionDetailUseCase())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ScreenState.Error(e.message ?: "")
        }
    }
}
