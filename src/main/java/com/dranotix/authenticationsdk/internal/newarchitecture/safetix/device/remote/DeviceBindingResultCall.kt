package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.core.arch.domain.result.BaseResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A [Call] implementation that wraps another [Call] and maps its outcome to a [BaseResult].
 *
 * **Error Handling Workflow:**
 * 1. The response is successful and the body is non-null
 *    -> [BaseResult.Success]
 * 2. The response is successful and the body is null
 *    -> [BaseResult.GenericError]
 * 3. The response is not successful
 *    -> [BaseResult.NetworkError]
 * 4. Network/Runtime Exception (IOException, etc.)
 *    -> [BaseResult.GenericError] with the exception message
 */
internal class DeviceBindingResultCall<S, E>(
    private val delegate: Call<S>
) : Call<BaseResult<S, E>> {

    /**
     * One Moshi instance is shared by every call, so the error adapter is built once rather than
     * per response.
     */
    companion object {
        private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    /**
     * Cancels the underlying network execution.
     */
    override fun cancel() {
        delegate.cancel()
    }

    /**
     * Executes the request asynchronously and transforms the [Response] into a [BaseResult]
     * before invoking the provided [Callback].
     */
    override fun enqueue(callback: Callback<BaseResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                val rawResponse = response.raw()
                // isSuccessful covers 2xx codes only; every other status takes the error branch
                // below.
                if (rawResponse.isSuccessful) {
                    // A successful response without a body is reported as a generic error
                    val body = response.body()
                    if (body != null) {
                        // Every outcome is delivered through onResponse wrapped in
                        // Response.success, so the callback's onFailure is never called and errors
                        // travel inside BaseResult.
                        callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.Success(body)))
                    } else {
                        callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.GenericError()))
                    }
                } else {
                    val code = rawResponse.code
                    val message = rawResponse.message
                    // Parse the error body to extract a more detailed status and message if available
                    try {
                        val parseError = moshi.adapter(ServerError::class.java)
                        // string() reads and closes the error body, so it can be consumed only
                        // once. Missing fields fall back to the status line, e.g. a 403 with
                        // {"message":"x"} gives NetworkError(403, "x").
                        val parsedError = response.errorBody()?.string()?.let { parseError.fromJson(it) }
                        callback.onResponse(
                            this@DeviceBindingResultCall,
                            Response.success(
                                BaseResult.NetworkError(
                                    parsedError?.status ?: code,
                                    parsedError?.message ?: message
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // An error body that is not valid JSON or cannot be read falls back to
                        // the status line, keeping the HTTP code.
                        callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.NetworkError(code, message)))
                    }
                }
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                // t.message may be null, giving a GenericError with no message.
                val errorResult = BaseResult.GenericError(t.message)
                callback.onResponse(this@DeviceBindingResultCall, Response.success(errorResult))
            }
        })
    }

    /**
     * Executes the request synchronously and returns the transformed [BaseResult].
     */
    override fun execute(): Response<BaseResult<S, E>> {
        return try {
            val response = delegate.execute()
            val rawResponse = response.raw()

            if (rawResponse.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Response.success(BaseResult.Success(body))
                } else {
                    Response.success(BaseResult.GenericError())
                }
            } else {
                // This path reports only the status line and does not read the error body.
                val code = rawResponse.code
                val message = rawResponse.message
                Response.success(BaseResult.NetworkError(code, message))
            }
        } catch (e: Exception) {
            Response.success(BaseResult.GenericError(e.message))
        }
    }

    override fun isCanceled(): Boolean = delegate.isCanceled()

    override fun isExecuted(): Boolean = delegate.isExecuted()

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Clones the underlying [Call] delegate for reuse.
     */
    override fun clone(): Call<BaseResult<S, E>> {
        // A Call can run only once, so the copy wraps a fresh, unexecuted clone of the delegate.
        return DeviceBindingResultCall(delegate.clone())
    }
}
