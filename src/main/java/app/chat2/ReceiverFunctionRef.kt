/*
 * Exposes ChatFragment.performActions as a two-argument function bound to a receiver. The receiver
 * must be a ChatFragment, or the cast in invoke throws.
 */
package app.chat2

import app.chat.model3.ChatBaseAction
import app.chat.model4.ActionType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReceiverFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<List<ChatBaseAction>, ActionType, Any?> {

    override fun invoke(actions: List<ChatBaseAction>, actionOrigin: ActionType): Any? {
        (receiver as ChatFragment).performActions(actions, actionOrigin)
        return Unit
    }
}
