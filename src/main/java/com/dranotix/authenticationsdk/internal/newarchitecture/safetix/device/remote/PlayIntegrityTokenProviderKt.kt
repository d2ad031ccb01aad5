package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the [Task] completes and returns its result on success.
 * Attaches success and failure listeners, then resumes the continuation.
 * On failure, resumes the coroutine exceptionally.
 *
 * @param TResult Result type of the task.
 * @return The task's result when it completes successfully.
 * @throws Exception If the task fails.
 */
internal suspend fun <TResult> Task<TResult>.await(): TResult =
    suspendCoroutine { continuation ->
        addOnSuccessListener { value -> continuation.resume(value) }
        // Success and failure are exclusive outcomes of a Task, so the continuation is resumed at
        // most once. Listeners without an executor run on the main thread.
        addOnFailureListener { exception -> continuation.resumeWithException(exception) }
    }
