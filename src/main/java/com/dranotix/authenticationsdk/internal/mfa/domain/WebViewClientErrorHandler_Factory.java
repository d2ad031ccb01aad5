/*
 * Supplies WebViewClientErrorHandler objects that need no dependencies; one stateless factory is
 * shared through InstanceHolder, and every get() constructs a new handler.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import javax.inject.Provider;

public final class WebViewClientErrorHandler_Factory implements Provider<WebViewClientErrorHandler> {
  @Override
  public WebViewClientErrorHandler get() {
    return newInstance();
  }

  public static WebViewClientErrorHandler_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static WebViewClientErrorHandler newInstance() {
    return new WebViewClientErrorHandler();
  }

  public static final class InstanceHolder {
    /**
     * Initialised once, on the first use of create(), with thread safety from the JVM's class
     * initialisation.
     */
    private static final WebViewClientErrorHandler_Factory INSTANCE = new WebViewClientErrorHandler_Factory();

    private InstanceHolder() {}

    public static WebViewClientErrorHandler_Factory getInstance() {
      return INSTANCE;
    }
  }
}
