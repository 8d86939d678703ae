/*
 * Requests bot messages from the repository's API service, sending its language and the given
 * message id as string parameters.
 */
package galleza

suspend fun fetchBotMessage(viewModel: GalleZaViewModel, botMessageId: Int) =
    with(viewModel.repository) {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage
        params["bot_message_id"] = botMessageId.toString()
        mApiService.getGalleZaMessages(params)
    }
