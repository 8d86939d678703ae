/*
 * Posts loading, asks the repository for a location image for the coordinates and conversation,
 * and then posts the outcome. Success becomes a SendLocationData built from the URL and
 * coordinates, while any other status forwards the status, error and meta.
 */
package app.chat4

import app.chat.model3.ApiResult
import app.chat.model3.LocationImageResponse
import app.chat.model3.ResultStatus
import app.chat.model4.SendLocationData

class ResultPostLambda(private val viewModel: LocationViewModel, private val latitude: Double, private val longitude: Double) {

    suspend operator fun invoke() {

        val liveData = viewModel.locationResult
        liveData.postValue(ApiResult.loading<Any>())


        val result = viewModel.repo.fetchLocation(latitude , longitude ,viewModel.conversationId)



        when(result.status) {
            ResultStatus.SUCCESS -> {


                // Calling toString() on a null url gives the text "null", not null.
                val url = (result.data as LocationImageResponse?)?.url.toString()

                // The coordinates come from the constructor, not from the response.
                val data = SendLocationData(url , latitude ,longitude)

                liveData.postValue(ApiResult(
                    ResultStatus.SUCCESS,
                    data, null, null))
            }
            else ->  liveData.postValue(ApiResult(result.status, null, result.error, result.meta))
        }


    }
}
