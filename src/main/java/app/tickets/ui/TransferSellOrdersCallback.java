/*
 * WebView value callback that, once a Boolean arrives, passes it to launchWebViewAfterCookie
 * together with the cookie, url and context captured at construction.
 */
package app.tickets.ui;

import android.content.Context;
import android.webkit.ValueCallback;

import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView;

public final class TransferSellOrdersCallback implements ValueCallback {

  public final String cookie;
  public final String url;
  public final Context context;

  public TransferSellOrdersCallback(Context context, String cookie, String url) {
    this.cookie = cookie;
    this.url = url;
    this.context = context;
  }

  @Override
  public final void onReceiveValue(Object o) {
    Context ctx = context;
    // A non-Boolean value throws ClassCastException here; a null value passes through as a null
    // Boolean.
    Boolean result = (Boolean) o;
    // Static call made through the companion type.
    ((TransferSellOrdersWebView.Companion) null).launchWebViewAfterCookie(cookie,
                                                                          url,
                                                                          ctx,
                                                                          result);
  }
}
