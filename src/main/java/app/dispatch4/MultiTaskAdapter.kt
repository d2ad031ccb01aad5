/*
 * One adapter type whose single untyped target is set by whichever constructor runs, and each
 * method casts target to the type it needs. A method called on an instance built by a different
 * constructor fails with ClassCastException. The File constructor feeds readCachedSettings, a
 * Callable target feeds call, an array-pool target feeds the stream copy in d, and the other
 * methods each expect their own holder type.
 */
package app.dispatch4

import android.content.Context
import android.util.Log
import com.google.common.util.concurrent.ListenableFuture
import app.runtime.om_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

open class MultiTaskAdapter : aj.l_2<Any?>, javax.inject.Provider<Any?>, rc.d_2<Any?> {
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor(context: Context?) {
        ConcurrentHashMap<Any, Any>()
        // Even if this check call returns, the !! below still throws when context is null.
        om_2.a(context != null, "Context cannot be null")
        target = context!!.applicationContext
    }

    // 1 holds a v80.k_2 collection, any other value an AtomicInteger counter
    constructor(kind: Int) {
        target = when (kind) {
            1 -> v80.k_2<Any?>()
            else -> AtomicInteger(0)
        }
    }

    constructor(directoryProvider: xj.f_2) {
        // readCachedSettings requires an instance built through this constructor.
        target = File(directoryProvider.c, "com.crashlytics.settings.json")
    }

    /**
     * Status is stored before each waiting entry in holder.c is signalled, and the list is cleared
     * afterwards so no entry is signalled twice.
     */
    fun publishSettings(status: xf.c_2) {
        val holder = (target as xf.a_2)
        holder.a = status
        for (deferred in holder.c) {
            (deferred as xf.j_2).zab()
        }
        holder.c.clear()
        holder.b = null
    }

    fun readCachedSettings(): JSONObject? {
        val isVerboseLoggingEnabled = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        if (isVerboseLoggingEnabled) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null

        // Both a missing file and any read or JSON parse exception return null, so callers cannot
        // tell them apart.
        return try {
            val cachedSettingsFile = (target as File)
            if (!cachedSettingsFile.exists()) {
                val isVerboseLoggingEnabled2 = Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                if (isVerboseLoggingEnabled2) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream =
                io.sentry.instrumentation.file.g_2.a_2.a(cachedSettingsFile, FileInputStream(cachedSettingsFile))
            JSONObject(rj.g_2.i(fileInputStream))
        } catch (e: Exception) {
            io.sentry.android.core.d1_2.d(
                "FirebaseCrashlytics",
                "Failed to fetch cached settings",
                e
            )
            null
        } finally {
            // This runs on every path, including the early return, when the stream is still null.
            rj.g_2.b(fileInputStream, "Error while closing settings cache file.")
        }
    }

    override fun call(): ListenableFuture<Any?> {
        val callable = (target as Callable<Any?>)
        // The wrapped task is submitted to the shared executor and also returned, so the caller
        // observes the Callable's result through the future.
        val task = aj.j0_2(callable)
        aj.p_2.INSTANCE.execute(task)
        return task
    }

    override fun get(): Any? {
        // The same object that is passed to the helper call is returned.
        val body = (target as qa0.h_2).c as lk.b_2
        com.lansano.otpublishers.headless.Internal.Helper.v_2.F(body)
        return body
    }

    override fun d(data: Any?, file: File, options: rc.h_2): Boolean {
        var succeeded = true
        val dataInputStream = data as InputStream
        val arrayPool = target as vc.b_2
        // The 64 KiB buffer is borrowed from the pool and handed back in finally, even when a
        // non-IO exception escapes.
        val buffer = arrayPool.c(65536, ByteArray::class.java)
        var os: OutputStream? = null

        try {
            os = io.sentry.instrumentation.file.j_2.a_2.b(FileOutputStream(file), file)
            while (true) {
                val read = dataInputStream.read(buffer)
                if (read == -1) {
                    break
                } else {
                    os.write(buffer, 0, read)
                }
            }
            os.close()
        } catch (e: IOException) {
            val isLoggable = Log.isLoggable("StreamEncoder", Log.DEBUG)
            if (isLoggable) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            succeeded = false
        } finally {
            // This covers the path where a write threw before the close inside try.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.put(buffer)
        }
        return succeeded
    }
}
