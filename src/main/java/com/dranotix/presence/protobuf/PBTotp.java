package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PBTotp extends GeneratedMessageLite<PBTotp, PBTotp.Builder> implements PBTotpOrBuilder {
    private static final PBTotp DEFAULT_INSTANCE;
    public static final int EVENTTOTP_FIELD_NUMBER = 1;
    private static volatile Parser<PBTotp> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private int eventTotp_;
    private int timestamp_;

    private PBTotp() {
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void clearEventTotpOf(PBTotp x0) {
        x0.clearEventTotp();
    }

    public static void clearTimestampOf(PBTotp x0) {
        x0.clearTimestamp();
    }

    public static PBTotp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEventTotpOf(PBTotp x0, int x1) {
        x0.setEventTotp(x1);
    }

    public static void setTimestampOf(PBTotp x0, int x1) {
        x0.setTimestamp(x1);
    }

    public static PBTotp defaultForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBTotp, Builder> implements PBTotpOrBuilder {
        @Override // com.dranotix.presence.protobuf.PBTotpOrBuilder
        public int getEventTotp() {
            return this.instance.getEventTotp();
        }

        public Builder setEventTotp(int value) {
            copyOnWrite();
            PBTotp.setEventTotpOf(this.instance, value);
            return this;
        }

        public Builder clearEventTotp() {
            copyOnWrite();
            PBTotp.clearEventTotpOf(this.instance);
            return this;
        }

        @Override // com.dranotix.presence.protobuf.PBTotpOrBuilder
        public int getTimestamp() {
            return this.instance.getTimestamp();
        }

        public Builder setTimestamp(int value) {
            copyOnWrite();
            PBTotp.setTimestampOf(this.instance, value);
            return this;
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            PBTotp.clearTimestampOf(this.instance);
            return this;
        }

        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(PBTotp.defaultForBuilder());
        }
    }

    @Override // com.dranotix.presence.protobuf.PBTotpOrBuilder
    public int getEventTotp() {
        return this.eventTotp_;
    }

    private void setEventTotp(int value) {
        this.eventTotp_ = value;
    }

    private void clearEventTotp() {
        this.eventTotp_ = 0;
    }

    @Override // com.dranotix.presence.protobuf.PBTotpOrBuilder
    public int getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(int value) {
        this.timestamp_ = value;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    public static PBTotp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBTotp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBTotp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBTotp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBTotp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBTotp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBTotp parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBTotp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBTotp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBTotp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBTotp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBTotp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBTotp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBTotp();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b", new Object[]{"eventTotp_", "timestamp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PBTotp> parser = PARSER;
                if (parser == null) {
                    synchronized (PBTotp.class) {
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
        PBTotp pBTotp = new PBTotp();
        DEFAULT_INSTANCE = pBTotp;
        GeneratedMessageLite.registerDefaultInstance(PBTotp.class, pBTotp);
    }

    public static Parser<PBTotp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
