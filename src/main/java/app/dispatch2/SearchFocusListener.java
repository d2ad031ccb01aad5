/*
 * Hides the soft keyboard when the watched view loses focus; gaining focus takes no action.
 */
package app.dispatch2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.search.SearchView;

import app.views.InsetsController;
import app.views.ViewUtils;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * With the search view's k0 flag set and an insets controller available, the IME is hidden
     * through the controller. Otherwise InputMethodManager hides it by window token with no flags
     * (0), and this step is skipped if the service is unavailable.
     */
    @Override
    public final void onFocusChange(final View focusedView, final boolean hasFocus) {
        if (!hasFocus) {
            if (searchView.k0) {
                InsetsController windowInsetsController =
                        ViewUtils.getInsetsController(focusedView);
                if (windowInsetsController != null) {
                    windowInsetsController.impl.hideIme();
                    return;
                }
            }
            InputMethodManager manager =
                    (InputMethodManager)
                            focusedView.getContext().getSystemService(InputMethodManager.class);
            if (manager != null) {
                manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        } else {
            int i = SearchView.q0;
        }
    }
}
