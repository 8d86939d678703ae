/*
 * The three screen states: Loading, Success carrying response data, and Error carrying display
 * text.
 */
package deleteaccount

import com.elsator.android.data.model.DeleteAccountData

sealed class DeleteAccountState {
    object Loading : DeleteAccountState()

    data class Success(val data: DeleteAccountData) : DeleteAccountState()

    data class Error(val message:String) : DeleteAccountState()

}
