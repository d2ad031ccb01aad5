package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Retrofit [CallAdapter.Factory] that wraps the network response in a [BaseResult].
 */
internal class DeviceBindingResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null lets Retrofit try the next registered factory. For a suspend function,
     * Retrofit presents the return type as Call<BaseResult<...>>.
     */
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Any, Call<BaseResult<Any, DeviceBindingError>>>? {
        // 1. Verify the return type is Call<...>
        if (getRawType(returnType) != Call::class.java) return null

        // 2. Extract the generic type <BaseResult<S, E>> from Call<BaseResult<S, E>>
        val apiCallType = returnType as? ParameterizedType ?: return null
        // getParameterUpperBound also resolves wildcards such as "out BaseResult<...>".
        val baseResultType = getParameterUpperBound(0, apiCallType) as? ParameterizedType ?: return null

        // 3. Verify the inner type is BaseResult
        if (baseResultType.rawType != BaseResult::class.java) return null

        // 4. Create a CallAdapter that wraps the delegate call into our DeviceBindingResultCall
        return object : CallAdapter<Any, Call<BaseResult<Any, DeviceBindingError>>> {
            /**
             * The converter deserializes the inner S of BaseResult<S, E>, not BaseResult itself.
             */
            override fun responseType(): Type = getParameterUpperBound(0, baseResultType)

            override fun adapt(call: Call<Any>): Call<BaseResult<Any, DeviceBindingError>> {
                return DeviceBindingResultCall(call)
            }
        }
    }
}
