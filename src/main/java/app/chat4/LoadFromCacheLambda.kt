/*
 * Delegates to LoaderViewModel.loadFromCache with the owner's requestParams; the result may be
 * null.
 */
package app.chat4

class LoadFromCacheLambda(private val owner: LoaderViewModel) {

    suspend operator fun invoke(): PagedResponse? {
        return LoaderViewModel.loadFromCache(owner, owner.requestParams)
    }
}
