/*
 * Shows the search view's view x while the text is non-empty and hides it otherwise. Only
 * onTextChanged acts.
 */
package app.dispatch2;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.search.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(final SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // The values 0 and 8 are View.VISIBLE and View.GONE, so an empty text removes x from
        // layout instead of just hiding it.
        this.searchView.x.setVisibility(charSequence.length() > 0 ? 0 : 8);
    }
}
