/*
 * Starts an in-app review request and sends its outcome to listeners on the main thread. Every
 * branch yields a task. It is a failed one with code -2 when the review client has no connection,
 * and a failed one with code -6 when the Play Store package is missing or too old. Otherwise it is
 * one completed later by a request posted to the connection's handler. Complete, failure, success
 * and cancel listeners are then attached to whichever task was chosen.
 */
package review

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import completion.ReviewCompleteListener
import app.dispatch2.CallbackDispatcher
import failure.ReviewFailureListener
import io.sentry.android.core.d1_2
import logging.Logger
import payments.InstallmentsPaymentFirstCallback
import playcore.PlayCoreLogger
import playcore.ServiceRequestRunnable
import reviewservice.ReviewRequestException
import reviewservice.ReviewServiceClient
import success.ReviewSuccessHandler
import tasks.MainExecutors
import tasks.PendingTask
import tasks.TaskFactory
import tasks.TaskSource
import app.callbacks2.TypedCallback

class ReviewLauncher(
    val context: Context,
    val listener: Logger,
) : MoreInfoListener {

    override fun requestReview() {
        val applicationContext = context.applicationContext
        val reviewClient = ReviewServiceClient(applicationContext)
        val callback = InstallmentsPaymentFirstCallback(14)
        val connection = reviewClient.connection
        val task: PendingTask<Any?>
        if (connection == null) {
            val args = arrayOf<Any>(-2)
            // Only logs when the PlayCore tag is loggable at level 6, the Android ERROR level; the
            // failed task is created either way.
            if (Log.isLoggable("PlayCore", 6)) {
                d1_2.c("PlayCore", PlayCoreLogger.format(ReviewServiceClient.logger.tag, "onError(%d)", args))
            }
            task = TaskFactory.failed(ReviewRequestException(-2))
        } else {
            // Requires a Play Store build at or above this version code.
            val playStoreSupported = try {
                reviewClient.context.packageManager
                    .getPackageInfo("com.android.vending", 0).versionCode >= 85222500L
            } catch (e: PackageManager.NameNotFoundException) {
                ReviewServiceClient.logger.error(e, "Phonesky not found.")
                false
            }
            if (playStoreSupported) {
                val source = TaskSource<Any?>()
                val request = ServiceRequestRunnable(reviewClient, source, source, callback)
                // The request runnable is wrapped in a second one built around the connection, and
                // that outer runnable is what runs on the connection's handler; the same source
                // fills both of its source parameters.
                val postedRequest = ServiceRequestRunnable(connection, source, source, request)
                connection.handler().post(postedRequest)
                task = source.task
            } else {
                val args = arrayOf<Any>(-6)
                if (Log.isLoggable("PlayCore", 6)) {
                    d1_2.c("PlayCore", PlayCoreLogger.format(ReviewServiceClient.logger.tag, "onError(%d)", args))
                }
                task = TaskFactory.failed(ReviewRequestException(-6))
            }
        }
        val completeListener = ReviewCompleteListener(this)
        val executor = MainExecutors.mainThread
        task.addOnCompleteListener(executor, completeListener)
        task.addOnFailureListener(executor, ReviewFailureListener(this))
        val successHandler = ReviewSuccessHandler(this, 8)
        task.addOnSuccessListener(executor, CallbackDispatcher(successHandler, 7))
        task.addOnCanceledListener(TypedCallback(7))
    }
}
