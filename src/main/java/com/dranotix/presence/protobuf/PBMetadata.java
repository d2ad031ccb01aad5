package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Metadata of a rotating entry token (RET): the event TOTP with its timestamp, the RET format
 * and the binding of the device's signing key. Written by hand in the form protoc-lite gives
 * (proto3: totp = 1, retFormat = 2, deviceKeyBinding = 3).
 */
public final class PBMetadata extends GeneratedMessageLite<PBMetadata, PBMetadata.Builder> implements MessageLiteOrBuilder {
    private static final PBMetadata DEFAULT_INSTANCE;
    private static volatile Parser<PBMetadata> PARSER = null;
    public static final int TOTP_FIELD_NUMBER = 1;
    public static final int RETFORMAT_FIELD_NUMBER = 2;
    public static final int DEVICEKEYBINDING_FIELD_NUMBER = 3;
    private PBTotp totp_;
    private ByteString retFormat_ = ByteString.EMPTY;
    private PBDeviceKeyBinding deviceKeyBinding_;

    private PBMetadata() {
    }

    public boolean hasTotp() {
        return this.totp_ != null;
    }

    public PBTotp getTotp() {
        return this.totp_ == null ? PBTotp.getDefaultInstance() : this.totp_;
    }

    private void setTotp(PBTotp value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.totp_ = value;
    }

    public ByteString getRetFormat() {
        return this.retFormat_;
    }

    private void setRetFormat(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.retFormat_ = value;
    }

    public boolean hasDeviceKeyBinding() {
        return this.deviceKeyBinding_ != null;
    }

    public PBDeviceKeyBinding getDeviceKeyBinding() {
        return this.deviceKeyBinding_ == null ? PBDeviceKeyBinding.getDefaultInstance() : this.deviceKeyBinding_;
    }

    private void setDeviceKeyBinding(PBDeviceKeyBinding value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.deviceKeyBinding_ = value;
    }

    public static PBMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PBMetadata parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBMetadata prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBMetadata, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public PBTotp getTotp() {
            return this.instance.getTotp();
        }

        public Builder setTotp(PBTotp value) {
            copyOnWrite();
            this.instance.setTotp(value);
            return this;
        }

        public Builder setTotp(PBTotp.Builder builderForValue) {
            copyOnWrite();
            this.instance.setTotp(builderForValue.build());
            return this;
        }

        public ByteString getRetFormat() {
            return this.instance.getRetFormat();
        }

        public Builder setRetFormat(ByteString value) {
            copyOnWrite();
            this.instance.setRetFormat(value);
            return this;
        }

        public PBDeviceKeyBinding getDeviceKeyBinding() {
            return this.instance.getDeviceKeyBinding();
        }

        public Builder setDeviceKeyBinding(PBDeviceKeyBinding value) {
            copyOnWrite();
            this.instance.setDeviceKeyBinding(value);
            return this;
        }

        public Builder setDeviceKeyBinding(PBDeviceKeyBinding.Builder builderForValue) {
            copyOnWrite();
            this.instance.setDeviceKeyBinding(builderForValue.build());
            return this;
        }

    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBMetadata();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\n\u0003\t", new Object[]{"totp_", "retFormat_", "deviceKeyBinding_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PBMetadata> parser = PARSER;
                if (parser == null) {
                    synchronized (PBMetadata.class) {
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
        PBMetadata defaultInstance = new PBMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBMetadata.class, defaultInstance);
    }

    public static Parser<PBMetadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
