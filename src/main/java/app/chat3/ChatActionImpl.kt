/*
 * Implements the empty ChatActionListener on top of PingViewModel and adds no members.
 */
package app.chat3

import app.container.PingViewModel

class ChatActionImpl: ChatActionContract.ChatActionListener, PingViewModel()
