package com.dranotix.tickets.newarchitecture.webview.javascriptinterface;

/**
 * An object a web view exposes to page scripts (its @JavascriptInterface methods) under the name
 * {@link #getName()} gives.
 */
public interface JavascriptInterfaceBridge {
    String getName();
}
