/*
 * Turns the mixed-items API reply into listener calls: a non-null body goes to onItemsLoaded,
 * while an ApiCallback error or a null body goes to onItemsError.
 */
package com.elsator.android.views.categoryListFragment

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.HomeDataItem
import retrofit2.Response

class CategoryMixedItemsObserver(
  val presenter: CategoryMixedItemsPresenter,
) : ApiCallback<Response<HomeDataItem>>() {
  override fun onError(
    code: Int,
    message: String,
  ) {
    presenter.listener.onItemsError(code, message)
  }

  override fun onSuccess(response: Response<HomeDataItem>) {
    response.body()?.let {
      presenter.listener.onItemsLoaded(it)
    } ?: let {
      // A successful reply without a body, such as a 204, is reported as NO_CONTENT.
      val code = ErrorCode.NO_CONTENT
      presenter.listener.onItemsError(code.code, code.message)
    }
  }
}
