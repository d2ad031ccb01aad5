package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both PBAssertion and its Builder implement this, so callers can read the four byte fields from
 * either.
 */
public interface PBAssertionOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The authData.
   */
  ByteString getAuthData();

  /**
   * @return The clientDataJsonHash.
   */
  ByteString getClientDataJsonHash();

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * @return The format.
   */
  ByteString getFormat();

  /**
   * @return The signature.
   */
  ByteString getSignature();

  @Override
  boolean isInitialized();
}
