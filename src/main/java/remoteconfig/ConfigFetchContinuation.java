/*
 * Serves two callback roles, using three untyped slots. As a continuation, it decides whether
 * fetched configs replace the active ones. Unchanged or missing configs give FALSE. Otherwise it
 * writes the fetched configs to the activated cache and hands the result to
 * ActivationContinuation. In its other role it reads a request body into memory, puts a buffered
 * copy back on the builder, and converts the bytes using their media type and charset.
 */
package remoteconfig;

import buffer.Buffer;

import configcache.ConfigCacheClient;
import configcache.ConfigWriteCallable;
import configcache.ConfigWriteContinuation;

import http.BytesRequestBody;
import http.HttpRequest;
import http.MediaType;
import http.RequestBody;

import java.nio.charset.Charset;
import java.util.concurrent.Executor;

import monitoring.LogLevel;
import monitoring.Logger;

import runtime.Intrinsics;
import runtime.Ref;

import tasks.Continuation;
import tasks.Task;
import tasks.Tasks;

import text.CharsetDefaults;

public final class ConfigFetchContinuation implements Continuation, io.sentry.util.network.c_2.a_2 {
    /**
     * In a() the three slots are the request builder, a Ref holding a request, and h_2. In then()
     * they are the manager, the fetched-configs task and the active-configs task.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ConfigFetchContinuation(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // io.sentry.util.network.c_2.a_2
    public io.sentry.util.network.a_2 a(Object obj) {
        HttpRequest.Builder builder = (HttpRequest.Builder) this.first;
        Ref ref = (Ref) this.second;
        io.sentry.okhttp.h_2 sentryOkHttp = (io.sentry.okhttp.h_2) this.third;
        HttpRequest request = (HttpRequest) obj;
        Intrinsics.checkNotNullParameter(request, "req");
        RequestBody body = request.body;
        // Without a body the builder is left unchanged and null is returned.
        if (body != null) {
            // Read the body once and replace it with a buffered copy so it can still be sent.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            byte[] bytes = buffer.readByteArray(buffer.size);
            // The copy keeps the original content type and the exact byte length that was read.
            BytesRequestBody bufferedBody = RequestBody.Factory.create(bytes.length, body.contentType(), bytes);
            // The HTTP method comes from the request held in the Ref, not from req.
            builder.method(((HttpRequest) ref.element).method, bufferedBody);
            MediaType contentType = body.contentType();
            Logger logger = sentryOkHttp.a.f().getLogger();
            Intrinsics.checkNotNullExpressionValue(logger, "getLogger(...)");
            try {
                String mediaType = contentType != null ? contentType.mediaType : null;
                Charset charset;
                String charsetName;
                // The charset falls back to UTF-8 only when there is no content type. For example,
                // "text/plain; charset=ISO-8859-1" yields "ISO-8859-1", and a missing content type
                // yields "UTF-8".
                if (contentType != null && (charset = contentType.charset(CharsetDefaults.DEFAULT)) != null) {
                    charsetName = charset.name();
                } else {
                    charsetName = null;
                }
                return io.sentry.util.network.b_2.a(bytes, mediaType, charsetName == null ? "UTF-8" : charsetName, logger);
            } catch (Exception e) {
                // Any conversion failure is logged as an error and returns null instead of
                // propagating.
                logger.log(LogLevel.ERROR, "Failed to parse buffered request body: " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    @Override // tasks.Continuation
    public Object then(Task task) {
        RemoteConfigManager2 remoteConfigManager2 = (RemoteConfigManager2) this.first;
        Task fetchedTask = (Task) this.second;
        Task activeTask = (Task) this.third;
        remoteConfigManager2.getClass();
        // A failed fetch or a null result gives FALSE without writing anything.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            com.google.firebase.remoteconfig.internal.b_2 fetchedConfigs = (com.google.firebase.remoteconfig.internal.b_2) fetchedTask.getResult();
            // A failed active task does not block activation; the comparison happens only when the
            // active configs loaded and are non-null.
            if (activeTask.isSuccessful()) {
                com.google.firebase.remoteconfig.internal.b_2 activeConfigs = (com.google.firebase.remoteconfig.internal.b_2) activeTask.getResult();
                // When field c is equal between the fetched and active configs, nothing is written
                // and FALSE is returned.
                if (activeConfigs != null && fetchedConfigs.c.equals(activeConfigs.c)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            ConfigCacheClient cacheClient = remoteConfigManager2.activatedConfigsCache;
            Executor executor = cacheClient.executor;
            // The write runs on the cache executor, and the write continuation runs only if it
            // succeeds. continueWith then calls ActivationContinuation on the manager's executor
            // in every case, which turns a failed write into FALSE.
            return Tasks.call(executor, new ConfigWriteCallable(cacheClient, fetchedConfigs)).onSuccessTask(executor, new ConfigWriteContinuation(cacheClient, fetchedConfigs)).continueWith(remoteConfigManager2.executor, new ActivationContinuation(remoteConfigManager2));
        }
        return Tasks.forResult(Boolean.FALSE);
    }
}
