/*
 * Fetches a user page from the owner's repo using its requestParams.
 */
package app.chat4

internal class LoadRequestLambda(private val owner: LoaderViewModel) {

    suspend operator fun invoke() =
        owner.repo.getUserPage(owner.requestParams)

}
