/*
 * Builds the search screen's pieces: a Compose query bar, a Compose result list and a classic view
 * for the empty state. The composables hold no state of their own; the query, the results and
 * every click go through the caller's values and callbacks. The empty view binds through the
 * search fragment and its view model's repository.
 */
package com.allevan.leapmobile.lorroren.search.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.empty.EmptyState
import com.allevan.leapmobile.lorroren.empty.ui.EmptyView
import com.allevan.leapmobile.lorroren.search.SearchLayoutData
import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry

/** The query field with a back button; every change of the text is handed to [onQueryChange]. */
@Composable
internal fun SearchBar(
    query: String,
    focusRequester: FocusRequester,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    onSearch: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("<") }
        // A controlled field: it shows only query, so typed text appears once the caller passes
        // the updated query back. Weight gives it the row width left after the back button, and
        // focusRequester lets the caller move focus into it.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        )
    }
}

/** The results, one row each: a tap opens the item; a favoriteable row has a star that toggles it. */
@Composable
internal fun SearchResultsList(
    results: List<SearchEntry.ViewData>,
    displayImages: Boolean,
    onItemClick: (SearchEntry.ViewData) -> Unit,
    onFavoriteClick: (FavoriteViewData) -> Unit,
) {
    LazyColumn(Modifier.fillMaxWidth()) {
        // No key is given to items, so rows are tracked by their position in results.
        items(results) { item ->
            Row(Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The text column takes the width left beside the optional star button.
                Column(Modifier.weight(1f)) {
                    // Both kinds render the same way: the title, then the subtitle only when it is
                    // not null.
                    when (item) {
                        is SearchEntry.ViewData.TitleSubtitle -> {
                            Text(item.title)
                            item.subtitle?.let { Text(it) }
                        }
                        is SearchEntry.ViewData.CardFavoriteable -> {
                            Text(item.title)
                            item.subtitle?.let { Text(it) }
                        }
                    }
                }
                // The star appears for any entry that also implements FavoriteViewData, whatever
                // its kind; its button has its own click handler, which passes the item to
                // onFavoriteClick.
                if (item is FavoriteViewData) {
                    // The label switches between the two glyphs on isFavorite, and it changes only
                    // once the caller passes results with the new value.
                    TextButton(onClick = { onFavoriteClick(item) }) { Text(if (item.isFavorite) "\u2605" else "\u2606") }
                }
            }
        }
    }
}

/**
 * Shown when no entry matches: the empty page with the search's empty title and subtitle (their
 * localization keys) and the screen's empty-search image (a drawable of that name).
 */
internal class SearchEmptyView(context: Context) : FrameLayout(context) {
    /**
     * The empty page view is created and added once, as the frame's only child.
     */
    private val empty = EmptyView(context, null).also { addView(it) }

    fun bind(data: SearchLayoutData, fragment: SearchFragment) {
        // Rebuilt on every bind from fixed localization keys, the layout's emptySearchImage and
        // its analytics screen name.
        val state = EmptyState("lorroRen.search.empty.title", "lorroRen.search.empty.subtitle", data.emptySearchImage, null, data.analytics.screenName)
        // The fragment's viewModel must be ready, since its repository is read at bind time.
        empty.bind(state, fragment, fragment.viewModel.repository)
    }
}
