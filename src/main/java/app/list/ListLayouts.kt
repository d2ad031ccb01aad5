/*
 * Lays out list items in a lazy vertical grid with a fixed number of columns. ListContent maps the
 * list mode to spacing values and a row renderer and hands them to ListBody. ListBody places a
 * full-width top spacer, the items, and a full-width footer. Before drawing the grid, ListBody
 * calls updateEmptyState on the hoisted grid state, which restores the scroll position whenever
 * the items list changes.
 */
package app.list

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.list.initializer.ListMode
import app.list.state.ListItemModel

/**
 * Any ListItemModel that is not a ListItem fails the as? cast and renders nothing, but it still
 * occupies a grid cell and its spacing.
 */
@Composable
fun ListContent(
    mode: ListMode,
    items: ArrayList<ListItemModel>,
    gridState: LazyGridState,
    onItemView: (ListItemModel.ListItem) -> Unit,
    onAddToFavorites: (ListItemModel.ListItem) -> Unit,
) {
    // Both modes share ListBody. Grid gets 16dp outer margins and spacing. Table gets none and
    // shows images only when its displayImages says so.
    when (mode) {
        is ListMode.Grid ->
            ListBody(
                items = items,
                gridState = gridState,
                gridLikeNumberOfColumns = mode.columns,
                startHorizontalGrid = 16,
                top = 16,
                endHorizontalGrid = 16,
                mainAxisSpacing = 8,
                crossAxisSpacing = 16,
                rowContent = { gridLikeModifier, data: ListItemModel ->
                    (data as? ListItemModel.ListItem)?.let { item ->
                        ItemRow(
                            itemData = item,
                            showImage = true,
                            onItemView = onItemView,
                            onAddToFavorites = onAddToFavorites,
                            modifier = gridLikeModifier,
                        )
                    }
                },
                footer = { },
            )

        is ListMode.Table ->
            ListBody(
                items = items,
                gridState = gridState,
                gridLikeNumberOfColumns = mode.columns,
                startHorizontalGrid = 0,
                top = 0,
                endHorizontalGrid = 0,
                mainAxisSpacing = 0,
                crossAxisSpacing = 0,
                rowContent = { gridLikeModifier, data: ListItemModel ->
                    (data as? ListItemModel.ListItem)?.let { item ->
                        ItemRow(
                            itemData = item,
                            showImage = mode.displayImages,
                            onItemView = onItemView,
                            onAddToFavorites = onAddToFavorites,
                            modifier = gridLikeModifier,
                        )
                    }
                },
                footer = { },
            )
    }
}

/**
 * The spacing arguments map as follows. top sets the header height. mainAxisSpacing becomes bottom
 * padding on the modifier handed to each rowContent call. crossAxisSpacing and endHorizontalGrid
 * pad the footer's top and end. For example, in Grid mode each cell gets 8dp of bottom padding on
 * top of the grid's fixed 8dp line gap.
 */
@Composable
@Suppress("MagicNumber", "LongParameterList")
fun ListBody(
    items: ArrayList<ListItemModel>,
    gridState: LazyGridState,
    gridLikeNumberOfColumns: Int,
    startHorizontalGrid: Int,
    top: Int,
    endHorizontalGrid: Int,
    mainAxisSpacing: Int,
    crossAxisSpacing: Int,
    rowContent: @Composable (Modifier, ListItemModel) -> Unit,
    footer: @Composable () -> Unit,
) {
    // This call must run before the grid is composed. It is keyed on items, so it acts only when
    // the list changes by equality.
    gridState.updateEmptyState(items)

    // The horizontal padding is taken once, on first composition.
    val contentPadding = remember {
        PaddingValues(start = startHorizontalGrid.dp, end = startHorizontalGrid.dp)
    }

    // GridCells.Fixed splits the width into equal columns and requires a count above zero.
    // spacedBy(8.dp) also applies next to the header and footer lines, so Table mode still shows
    // 8dp gaps even though all of its own spacings are 0.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridLikeNumberOfColumns),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // maxLineSpan makes the spacer fill a whole line. Because of this spacer, index 0 in the
        // grid state is the header, not the first item.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(modifier = Modifier.height(top.dp))
        }

        // No key is given, so cells are identified by position in the list.
        items(items) { data ->
            rowContent(
                Modifier.padding(bottom = mainAxisSpacing.dp),
                data,
            )
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            // The footer is wrapped so that crossAxisSpacing and endHorizontalGrid apply to
            // whatever footer content is passed in.
            Box(modifier = Modifier.padding(top = crossAxisSpacing.dp, end = endHorizontalGrid.dp)) {
                footer()
            }
        }
    }
}

/**
 * Keeps the grid's scroll position across updates of [list].
 */
@SuppressLint("ComposableNaming")
@Composable
fun LazyGridState.updateEmptyState(list: ArrayList<ListItemModel>) {
    // rememberSaveable keeps the last seen first-visible index through saved instance state, not
    // just recompositions.
    val firstVisibleIndex = rememberSaveable { mutableStateOf(0) }

    // This is true when the grid cannot scroll back, meaning it is showing its first line. It is
    // recomputed on every composition, and the collector below updates it while scrolling.
    var isAtTop = !canScrollBackward

    // When the list changes, this jumps to the top if the grid was at the top, and otherwise to
    // the saved index. For example, a user resting on index 5 stays at index 5 after a refresh.
    LaunchedEffect(list) {
        scrollToItem(if (isAtTop) 0 else firstVisibleIndex.value)
    }

    // snapshotFlow emits each time firstVisibleItemIndex changes. The collection is cancelled and
    // restarted whenever the list key changes, and ends when the composable leaves composition.
    LaunchedEffect(list) {
        snapshotFlow { firstVisibleItemIndex }.collect { index ->
            firstVisibleIndex.value = index
            isAtTop = !canScrollBackward
        }
    }
}
