/*
 * Callback that receives a snippet card's bound data when it is clicked.
 */
package app.chat.ui

import app.chat.model2.ChatTextSnippetType3Data

interface SnippetInteraction {
    fun onSnippetClicked(data: ChatTextSnippetType3Data)
}
