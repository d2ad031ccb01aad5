package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The device's signing key bound into a RET: its public key, the issuer's signature of it, and
 * the device's assertion (its signature of the timestamp). Written by hand in the form
 * protoc-lite gives (proto3: timestamp = 1, devicePublicKey = 2, devicePublicKeySignature = 3,
 * assertion = 4).
 */
public final class PBDeviceKeyBinding extends GeneratedMessageLite<PBDeviceKeyBinding, PBDeviceKeyBinding.Builder> implements MessageLiteOrBuilder {
    private static final PBDeviceKeyBinding DEFAULT_INSTANCE;
    private static volatile Parser<PBDeviceKeyBinding> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    public static final int DEVICEPUBLICKEY_FIELD_NUMBER = 2;
    public static final int DEVICEPUBLICKEYSIGNATURE_FIELD_NUMBER = 3;
    public static final int ASSERTION_FIELD_NUMBER = 4;
    private int timestamp_;
    private ByteString devicePublicKey_ = ByteString.EMPTY;
    private ByteString devicePublicKeySignature_ = ByteString.EMPTY;
    private PBAssertion assertion_;

    private PBDeviceKeyBinding() {
    }

    public int getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(int value) {
        this.timestamp_ = value;
    }

    public ByteString getDevicePublicKey() {
        return this.devicePublicKey_;
    }

    private void setDevicePublicKey(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.devicePublicKey_ = value;
    }

    public ByteString getDevicePublicKeySignature() {
        return this.devicePublicKeySignature_;
    }

    private void setDevicePublicKeySignature(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.devicePublicKeySignature_ = value;
    }

    public boolean hasAssertion() {
        return this.assertion_ != null;
    }

    public PBAssertion getAssertion() {
        return this.assertion_ == null ? PBAssertion.getDefaultInstance() : this.assertion_;
    }

    private void setAssertion(PBAssertion value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.assertion_ = value;
    }

    public static PBDeviceKeyBinding getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PBDeviceKeyBinding parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBDeviceKeyBinding prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBDeviceKeyBinding, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public int getTimestamp() {
            return this.instance.getTimestamp();
        }

        public Builder setTimestamp(int value) {
            copyOnWrite();
            this.instance.setTimestamp(value);
            return this;
        }

        public ByteString getDevicePublicKey() {
            return this.instance.getDevicePublicKey();
        }

        public Builder setDevicePublicKey(ByteString value) {
            copyOnWrite();
            this.instance.setDevicePublicKey(value);
            return this;
        }

        public ByteString getDevicePublicKeySignature() {
            return this.instance.getDevicePublicKeySignature();
        }

        public Builder setDevicePublicKeySignature(ByteString value) {
            copyOnWrite();
            this.instance.setDevicePublicKeySignature(value);
            return this;
        }

        public PBAssertion getAssertion() {
            return this.instance.getAssertion();
        }

        public Builder setAssertion(PBAssertion value) {
            copyOnWrite();
            this.instance.setAssertion(value);
            return this;
        }

        public Builder setAssertion(PBAssertion.Builder builderForValue) {
            copyOnWrite();
            this.instance.setAssertion(builderForValue.build());
            return this;
        }

    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBDeviceKeyBinding();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\n\u0003\n\u0004\t", new Object[]{"timestamp_", "devicePublicKey_", "devicePublicKeySignature_", "assertion_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PBDeviceKeyBinding> parser = PARSER;
                if (parser == null) {
                    synchronized (PBDeviceKeyBinding.class) {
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
        PBDeviceKeyBinding defaultInstance = new PBDeviceKeyBinding();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBDeviceKeyBinding.class, defaultInstance);
    }

    public static Parser<PBDeviceKeyBinding> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
