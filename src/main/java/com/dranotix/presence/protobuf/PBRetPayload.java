package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PBRetPayload extends GeneratedMessageLite<PBRetPayload, PBRetPayload.Builder> implements PBRetPayloadOrBuilder {
    private static final PBRetPayload DEFAULT_INSTANCE;
    public static final int METADATA_FIELD_NUMBER = 2;
    private static volatile Parser<PBRetPayload> PARSER = null;
    public static final int SECURETOKEN_FIELD_NUMBER = 1;
    private PBMetadata metadata_;
    private ByteString secureToken_ = ByteString.EMPTY;

    private PBRetPayload() {
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void clearMetadataOf(PBRetPayload x0) {
        x0.clearMetadata();
    }

    public static void clearSecureTokenOf(PBRetPayload x0) {
        x0.clearSecureToken();
    }

    public static PBRetPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void mergeMetadataOf(PBRetPayload x0, PBMetadata x1) {
        x0.mergeMetadata(x1);
    }

    public static void setMetadataFromBuilderOf(PBRetPayload x0, PBMetadata.Builder x1) {
        x0.setMetadata(x1);
    }

    public static void setMetadataOf(PBRetPayload x0, PBMetadata x1) {
        x0.setMetadata(x1);
    }

    public static void setSecureTokenOf(PBRetPayload x0, ByteString x1) {
        x0.setSecureToken(x1);
    }

    public static PBRetPayload defaultForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBRetPayload, Builder> implements PBRetPayloadOrBuilder {
        @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
        public ByteString getSecureToken() {
            return this.instance.getSecureToken();
        }

        public Builder setSecureToken(ByteString value) {
            copyOnWrite();
            PBRetPayload.setSecureTokenOf(this.instance, value);
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
        public boolean hasMetadata() {
            return this.instance.hasMetadata();
        }

        @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
        public PBMetadata getMetadata() {
            return this.instance.getMetadata();
        }

        public Builder setMetadata(PBMetadata value) {
            copyOnWrite();
            PBRetPayload.setMetadataOf(this.instance, value);
            return this;
        }

        public Builder setMetadata(PBMetadata.Builder builderForValue) {
            copyOnWrite();
            PBRetPayload.setMetadataFromBuilderOf(this.instance, builderForValue);
            return this;
        }

        public Builder mergeMetadata(PBMetadata value) {
            copyOnWrite();
            PBRetPayload.mergeMetadataOf(this.instance, value);
            return this;
        }

        public Builder clearMetadata() {
            copyOnWrite();
            PBRetPayload.clearMetadataOf(this.instance);
            return this;
        }

        public Builder clearSecureToken() {
            copyOnWrite();
            PBRetPayload.clearSecureTokenOf(this.instance);
            return this;
        }

        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(PBRetPayload.defaultForBuilder());
        }
    }

    @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
    public ByteString getSecureToken() {
        return this.secureToken_;
    }

    private void setSecureToken(ByteString value) {
        if (value != null) {
            this.secureToken_ = value;
            return;
        }
        throw null;
    }

    private void clearSecureToken() {
        this.secureToken_ = getDefaultInstance().getSecureToken();
    }

    @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
    public boolean hasMetadata() {
        return this.metadata_ != null;
    }

    @Override // com.dranotix.presence.protobuf.PBRetPayloadOrBuilder
    public PBMetadata getMetadata() {
        PBMetadata pBMetadata = this.metadata_;
        return pBMetadata == null ? PBMetadata.getDefaultInstance() : pBMetadata;
    }

    private void setMetadata(PBMetadata value) {
        if (value != null) {
            this.metadata_ = value;
            return;
        }
        throw null;
    }

    private void setMetadata(PBMetadata.Builder builderForValue) {
        this.metadata_ = builderForValue.build();
    }

    private void mergeMetadata(PBMetadata value) {
        if (value != null) {
            PBMetadata pBMetadata = this.metadata_;
            if (pBMetadata == null || pBMetadata == PBMetadata.getDefaultInstance()) {
                this.metadata_ = value;
            } else {
                this.metadata_ = PBMetadata.newBuilder(this.metadata_).mergeFrom(value).buildPartial();
            }
        } else {
            throw null;
        }
    }

    private void clearMetadata() {
        this.metadata_ = null;
    }

    public static PBRetPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBRetPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBRetPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBRetPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBRetPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBRetPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBRetPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBRetPayload();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\t", new Object[]{"secureToken_", "metadata_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PBRetPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (PBRetPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        PBRetPayload pBRetPayload = new PBRetPayload();
        DEFAULT_INSTANCE = pBRetPayload;
        GeneratedMessageLite.registerDefaultInstance(PBRetPayload.class, pBRetPayload);
    }

    public static Parser<PBRetPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
