/*
 * A bare BaseViewModel subclass, held by the search view model as its repository.
 */
package search

import app.container.BaseViewModel

class SearchRepository : BaseViewModel()
