/*
 * Fetches a promoted ad body from a URL through PromotedAdService and returns it as a Resource.
 * makeNetworkCall turns Retrofit's callback-based enqueue into a cancellable suspension, and
 * execute maps the result or thrown error to Success or Error.
 */
package com.dranotix.promoted.usecase.promoted

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.promoted.PromotedAdService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class GetPromotedAdResponseUseCase(
    private val promotedRepository: PromotedAdService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<String, ResponseBody?>(coroutineDispatcher) {

    /**
     * Any exception the callback resumes with, including HttpException for a non-2xx status, is
     * rethrown at the suspension point and becomes Resource.Error here.
     */
    override suspend fun execute(parameter: String): Resource<ResponseBody?> = try {
        Resource.Success(makeNetworkCall(parameter))
    } catch (e: Exception) {
        Resource.Error(e)
    }

    private suspend fun makeNetworkCall(url: String): ResponseBody? =
        suspendCancellableCoroutine { continuation ->
            val promotedAdCall = promotedRepository.getPromotedAdCall(url)
            promotedAdCall.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // raw().isSuccessful holds for codes 200 through 299. body() may still be
                    // null, and that flows out as Success(null).
                    if (response.raw().isSuccessful) {
                        continuation.resume(response.body())
                    } else {
                        continuation.resumeWithException(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A cancelled coroutine has already been resumed with cancellation, so there
                    // is nothing left to resume.
                    if (continuation.isCancelled) return
                    continuation.resumeWithException(t)
                }
            })
            // Cancelling the coroutine cancels the enqueued HTTP call. The call then reports
            // through onFailure and hits the early return above.
            continuation.invokeOnCancellation { promotedAdCall.cancel() }
        }
}
