/*
 * Wraps a chat session so a coroutine can run ChatSession.updateUi on it and return that result.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal class ChatLoadLambda(val session: ChatSession) {
      suspend operator fun invoke(scope: CoroutineScope): Any? {
          return ChatSession.updateUi(session)
      }
    }
