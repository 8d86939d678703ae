/*
 * Exposes ConversationLauncher by delegating every call to a DownloadViewModel. The Factory always
 * uses the one-argument constructor, which builds that downloader from the same DataFetcher.
 */
package app.chat.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat4.ConversationLauncher
import app.chat4.DownloadViewModel

class FormViewModel internal constructor(
    repo: DataFetcher,
    /** The downloads this screen starts; its pathLiveData tells when a file is cached. */
    internal val downloader: DownloadViewModel,
) : ViewModel(), ConversationLauncher by downloader {

    constructor(repo: DataFetcher) : this(repo, DownloadViewModel(repo))

    class Factory(
        val repo: DataFetcher,
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (FormViewModel(
                repo
            )) as T
    }
}
