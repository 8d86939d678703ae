/*
 * Fetches support-hub actions through the view model's service, and sends an empty query map when
 * params is null.
 */
package chat

internal class FetchItemOptionsLambda(
    private val viewModel: UserPageViewModel,
    private val params: HashMap<String, String>?,
) {
    suspend operator fun invoke() =
        viewModel.service.getSupportHubActions(queryMap = params ?: hashMapOf())
}
