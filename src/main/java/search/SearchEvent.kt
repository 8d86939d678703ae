/*
 * An empty view model subclass that only nests a marker listener interface.
 */
package search

import app.container.BaseViewModel

class SearchEvent : BaseViewModel() {
    interface SearchEventListener
}
