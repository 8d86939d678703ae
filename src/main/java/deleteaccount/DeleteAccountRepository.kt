/*
 * An empty repository that only inherits BaseViewModel and adds no members.
 */
package deleteaccount

import app.container.BaseViewModel

class DeleteAccountRepository : BaseViewModel() {

}
