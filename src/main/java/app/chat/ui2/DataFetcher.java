package app.chat.ui2;

import kotlin.coroutines.Continuation;

/**
 * Called from Java, this is a Kotlin suspend function; the result may be the suspension marker
 * instead of a value.
 */
public interface DataFetcher {
    Object fetch(String str, Continuation continuation);
}
