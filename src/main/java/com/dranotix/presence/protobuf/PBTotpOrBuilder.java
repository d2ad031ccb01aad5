/*
 * Read-only view shared by PBTotp and its Builder, exposing two int fields that read zero when
 * unset or cleared.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBTotpOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    int getEventTotp();

    int getTimestamp();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
