/*
 * Read-only view shared by PBRetPayload and its Builder, giving the secure token bytes and the
 * optional metadata.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBRetPayloadOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    PBMetadata getMetadata();

    ByteString getSecureToken();

    /**
     * When false, PBRetPayload's getMetadata returns PBMetadata's default instance.
     */
    boolean hasMetadata();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
