/*
 * Runs LoadConfigLambda on the IO dispatcher in viewModelScope, so it is cancelled with the view
 * model; uncaught failures go to FeedbackConfigExceptionHandler.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import app.chat.ui2.FeedbackConfigExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ChatViewModel.launchInit() {
    viewModelScope.launch(context = Dispatchers.IO + FeedbackConfigExceptionHandler(CoroutineExceptionHandler.Key)) { LoadConfigLambda(this@launchInit).invoke() }
}
