/*
 * Interface describing a message type: its default instance, its flag bits and whether it is
 * proto3.
 */
package app.runtime;

public interface MessageInfo {
    Message2 getDefaultInstance();

    int getFlags();

    boolean isProto3();
}
