/*
 * getOrNull yields the value only for Data, giving null for Loading and Error.
 */
@file:JvmName("ContentStateKt")

package com.dranotix.core.arch.presentation.state

fun <T> ContentState<T>.getOrNull(): T? {
    return when (this) {
        is ContentState.Loading -> null
        is ContentState.Data -> value
        is ContentState.Error -> null
    }
}

fun <S> ContentState<S>.isData(): Boolean {
    return this is ContentState.Data
}
