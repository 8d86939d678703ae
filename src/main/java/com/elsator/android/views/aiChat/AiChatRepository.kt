/*
 * Wraps the chat endpoints of mApiService in suspend functions that callers must run from a
 * coroutine, each returning the response body directly. Most methods build a string map of query
 * parameters, often tagged with the inherited mLanguage, and pass it or a request body to a single
 * mApiService call. No state is kept between calls.
 */
package com.elsator.android.views.aiChat

import app.container.BaseViewModel
import com.elsator.android.data.model.AiChatRequestBody
import com.elsator.android.data.model.AiChatResponseBody
import com.elsator.android.data.model.AiChatSuggestionsData
import com.elsator.android.data.model.UserResponse

class AiChatRepository: BaseViewModel() {
    suspend fun getAiChatQueryResponse(query: String,responseContext: MutableList<String?>? = null): AiChatResponseBody {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage
        return mApiService.postAiQueryAnswer(AiChatRequestBody(query,responseContext))
    }

    /**
     * Same request as the overload above, plus the bot's slug, which is null when chatBot is null,
     * and a fixed chat model name.
     */
    suspend fun getAiChatQueryResponse(query: String,chatBot:ChatBot?, responseContext: MutableList<String?>? = null): AiChatResponseBody {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage
        return mApiService.postAiQueryAnswer(AiChatRequestBody(query,responseContext, chatBot?.slug, chatModelName = "perplexity4"))
    }

    suspend fun aiQuerySuggestions(query: String): AiChatResponseBody {
        val params = HashMap<String, String>()
        params["query"] = query.toString()

        return mApiService.getQuerySuggestion(params)
    }

    suspend fun getAiChatSuggestionsData(): AiChatSuggestionsData {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage

        return mApiService.getPromptList(params)
    }

    /**
     * Sends the prompt the user just picked so the server can return follow-up prompts, while
     * getAiChatSuggestionsData asks only by language.
     */
    suspend fun getAiNextChatSuggestionsData(query: String): AiChatSuggestionsData {
        val params = HashMap<String, String>()
        params["previous_selected_prompt"] = query
        return mApiService.getPromptListV2(params)
    }

    /**
     * Each page holds at most 10 messages. When lastMessageId is null the last_message_id key is
     * left out entirely; when a value is given it is sent as a string.
     */
    suspend fun getChatBotMessages(pageNo:Int,botSlug:String,lastMessageId:Int? = null): AiChatResponseBody {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage
        params["page_size"] = "10"
        if(lastMessageId != null)
            params["last_message_id"] = lastMessageId.toString()
        params["chatbot_slug"] = botSlug

        return mApiService.getChatMessages(params)
    }

    suspend fun getChatBots(): AiChatResponseBody {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage
        return mApiService.getChatbotList(params)
    }

    suspend fun getMe(): UserResponse{
        val params = HashMap<String, String>()
        params["lang"] = mLanguage
        return mApiService.getCurrentUser(params)
    }

    suspend fun pollAgainstAudioId(message: String,answerId:Long): AiChatResponseBody {
        val params = HashMap<String, String>()
        params["answer_id"] = answerId.toString()
        params["answer_message"] = message.toString()
        return mApiService.getTextToSpeech(params)
    }
    /**
     * Sends the text and answer id in a request body rather than as query parameters, so the
     * params map stays empty. answerId.toInt() keeps only the low 32 bits of the Long.
     */
    suspend fun pollAgainstAudioIdV2(message: String,answerId:Long): AiChatResponseBody {
        val params = HashMap<String, String>()
        return mApiService.postTextToSpeech(AiRecordQna(answerMessage = message.toString(), answerId = answerId.toInt()), params)
    }

}
