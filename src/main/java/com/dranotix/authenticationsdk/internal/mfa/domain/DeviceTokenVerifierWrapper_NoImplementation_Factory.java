/*
 * Creates DeviceTokenVerifierWrapper.NoImplementation objects, which take no dependencies. The
 * factory is stateless and shared through InstanceHolder, while each get() or newInstance() call
 * constructs a fresh object.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import javax.inject.Provider;

public final class DeviceTokenVerifierWrapper_NoImplementation_Factory implements Provider<DeviceTokenVerifierWrapper.NoImplementation> {
  @Override
  public DeviceTokenVerifierWrapper.NoImplementation get() {
    return newInstance();
  }

  public static DeviceTokenVerifierWrapper_NoImplementation_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DeviceTokenVerifierWrapper.NoImplementation newInstance() {
    return new DeviceTokenVerifierWrapper.NoImplementation();
  }

  public static final class InstanceHolder {
    /**
     * Created on the first create() call, when the JVM initialises InstanceHolder once and
     * thread-safely.
     */
    private static final DeviceTokenVerifierWrapper_NoImplementation_Factory INSTANCE = new DeviceTokenVerifierWrapper_NoImplementation_Factory();

    private InstanceHolder() {}

    public static DeviceTokenVerifierWrapper_NoImplementation_Factory getInstance() {
      return INSTANCE;
    }
  }
}
