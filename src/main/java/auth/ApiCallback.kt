package auth

import com.elsator.android.data.api.CallbackWrapper

/** The same Rx API observer, under the name the newer modules import. */
typealias ApiCallback<T> = CallbackWrapper<T>
