/*
 * Runs the token check on the IO dispatcher, waits for it, then posts the resulting Boolean to the
 * view model's errorLiveData.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.liveDataFetchTask(dialogBuilderImpl: OptionViewModel) {
    val optionViewModel = async(Dispatchers.IO) {
        tokenCheckTask()
    }
    dialogBuilderImpl.errorLiveData.postValue(optionViewModel.await())
}
