package app.serverconfig

import com.elsator.android.network.HTTPStatus

/** The same status codes and messages, under the name the newer modules import. */
typealias ErrorCode = HTTPStatus
