/*
 * Holds two untyped values whose meaning depends on the method used. The no-argument constructor
 * prepares a reusable byte buffer and data stream for encodePacket. applyHeaders expects an
 * evaluation context and a name, and then expects an RPC client and a bundle. Each method casts
 * the fields, so calling one on an object built for another throws ClassCastException.
 */
package app.runtime;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import metadata.EventRecord;
import rpc.RpcClient;
import rpc.RpcExecutor;
import rpc.RpcResultContinuation;
import tasks.ResultContinuation;
import tasks.TaskResult;

public final class MessageEncoder implements ContextProvider, ResultContinuation {

    public final Object state;
    public final Object payload;

    public MessageEncoder(Object state, Object payload) {
        this.state = state;
        this.payload = payload;
    }

    /**
     * Creates a ByteArrayOutputStream.
     */
    public MessageEncoder() {
        ByteArrayOutputStream bopbaos = new ByteArrayOutputStream(512);
        state = bopbaos;
        payload = new DataOutputStream(bopbaos);
    }

    /**
     * Returns the given {@code EventRecord} as a byte array.
     */
    public byte[] encodePacket(final EventRecord event) {
        final ByteArrayOutputStream bopbaos = (ByteArrayOutputStream) state;
        final DataOutputStream stream = (DataOutputStream) payload;

        // The buffer and stream are reused across calls, so resetting first makes the returned
        // array hold only this packet.
        bopbaos.reset();

        try {
            // writeBytes keeps only the low byte of each char. The longs are written as 8 bytes
            // big-endian, so scheme "ab", value "c" and 4 data bytes give 2+1+1+1+8+8+4 = 25
            // bytes.
            stream.writeBytes(event.scheme);
            stream.writeByte(0);
            stream.writeBytes(event.value);
            stream.writeByte(0);
            stream.writeLong(event.duration);
            stream.writeLong(event.id);
            stream.write(event.data);
            stream.flush();

            return bopbaos.toByteArray();
        } catch (IOException e) {
            // Writes go to an in-memory buffer, so the checked IOException is only wrapped as
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public EvaluationContext applyHeaders(Value sourceEvaluationContext) {
        // Defines the value under the stored name on the context returned by copy(), and returns
        // that context rather than the stored one.
        EvaluationContext exprEc = ((EvaluationContext) state).copy();
        exprEc.define((String) payload, sourceEvaluationContext);
        return exprEc;
    }

    @Override
    public Object then(TaskResult task) {
        final RpcClient client = (RpcClient) state;
        final Bundle bundle = (Bundle) payload;

        boolean hasPayload = true;
        // A failed task, a null result or a result without the checked key is returned unchanged.
        // Only otherwise is the stored bundle sent and its result mapped by the RPC continuation.
        if (!task.isSuccessful()) {
            return task;
        }

        final Bundle result = (Bundle) task.getResult();
        if (result == null || !result.containsKey("google.messenger")) {
            hasPayload = false;
        }

        if (!hasPayload) {
            return task;
        }

        return client.send(bundle).continueWith(RpcExecutor.INSTANCE, RpcResultContinuation.INSTANCE);
    }
}
