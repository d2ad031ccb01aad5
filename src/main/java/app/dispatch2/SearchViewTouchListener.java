/*
 * Touch listener that clears focus from the search view's w when its g() check passes. It returns
 * false in every case, so the touch still goes on to normal handling.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewTouchListener implements View.OnTouchListener {

    public final SearchView searchView;

    public SearchViewTouchListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int visibility = SearchView.q0;
        SearchView sv = this.searchView;
        if (!sv.g()) {
            return false;
        }
        sv.w.clearFocus();
        return false;
    }
}
