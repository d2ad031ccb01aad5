package listeners

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/**
 * The back key goes back in the web view's history while it has one; otherwise the key is left to
 * the screen (which then closes).
 */
class WebViewKeyListener(private val webView: WebView) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Only the key release navigates; the press is consumed so it does not reach the screen.
            if (event.action == KeyEvent.ACTION_UP) webView.goBack()
            return true
        }
        return false
    }
}
