package app.chat.ui2

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the chat SDK's screens (main chat, listing, feedback, location, image).
 */
abstract class ChatBaseActivity : AppCompatActivity()
