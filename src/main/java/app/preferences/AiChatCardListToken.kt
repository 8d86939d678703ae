/*
 * Supplies Gson with the full generic type of a list of chat stack cards, so parsed JSON keeps its
 * element type.
 */
package app.preferences

import com.elsator.android.views.aiChat.AiChatStackCardData
import com.google.gson.reflect.TypeToken

class AiChatCardListToken : TypeToken<ArrayList<AiChatStackCardData>>()
