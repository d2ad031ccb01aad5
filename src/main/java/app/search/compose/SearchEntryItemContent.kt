/*
 * Composes one search-list row for a given index, and is invoked as a Function4 with an item
 * scope, the index, the composer and change bits. The caller's change bits for the scope and index
 * decide whether the row is composed. The item at that index is then drawn as a TitleSubtitleItem
 * with an optional separator, or as a FavoriteCard with spacing that depends on position. items
 * supplies the row content, while subtitles decides which index counts as last. Every branch opens
 * and closes its own replace group inside an outer one, so each row kind keeps a distinct group
 * key.
 */
package app.search.compose

import androidx.compose.runtime.Composer
import app.util.AppUtils
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.nbaallstar.R
import app.network.ResponseHandler
import fallback.ColorFallback
import androidx.compose.ui.Modifier
import app.ui.layout.x1_2
import app.ui.compose.b2_2

class SearchEntryItemContent(
    val items: List<SearchEntry.ViewData>,
    val showFavorites: Boolean,
    val onItemTap: (SearchEntry.ViewData) -> Unit,
    val subtitles: List<Any>,
    val onFavoriteToggle: (SearchEntry.ViewData) -> Unit,
) : Function4<p0.f_2, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: p0.f_2,
        index: Int,
        composer: Composer,
        capturedViewInfo: Int,
    ) {
        var changed = capturedViewInfo
        // Change state is computed here only when the caller left the bits empty: itemScope uses
        // 0x6 (4 changed, 2 same) and index uses 0x30 (32 changed, 16 same).
        if (capturedViewInfo and 0x6 == 0) {
            changed = changed or if (composer.changed(itemScope)) 0x4 else 0x2
        }
        if (capturedViewInfo and 0x30 == 0) {
            changed = changed or if (composer.f(index)) 0x20 else 0x10
        }
        // 0x93 against 0x92: skipped only when both the scope and the index are reported unchanged
        // and bit 0 is clear.
        if (composer.shouldExecute(changed and 0x93 != 0x92, changed and 0x1)) {
            // index must lie within items, or this throws IndexOutOfBoundsException.
            val item = items[index]
            composer.startReplaceGroup(-403632788)
            when (item) {
                is SearchEntry.ViewData.TitleSubtitle -> {
                    composer.startReplaceGroup(-403589823)
                    TitleSubtitleItem(
                        subtitle = item,
                        showFavorites = showFavorites,
                        onTap = onItemTap,
                        composer = composer,
                        changed = 0,
                    )

                    // Separator between consecutive rows, not after the last one
                    if (index < subtitles.lastIndex) {
                        // With three subtitles lastIndex is 2, so indices 0 and 1 get a separator
                        // and index 2 does not. With no subtitles lastIndex is -1, so no index
                        // gets one.
                        composer.startReplaceGroup(-403359741)
                        var separatorFallback = composer.rememberedValue()
                        if (separatorFallback == Composer.Empty) {
                            // A fallback is built only when F() returns Composer.Empty. Otherwise the
                            // value read back is reused.
                            separatorFallback = ColorFallback(4)
                            composer.updateRememberedValue(separatorFallback)
                        }

                        b2_2.b(
                            x1_2.h(Modifier.Companion, 24f, 0f, 2),
                            1f,
                            ColorPalettes.search.colorOf("separator", separatorFallback as Function0<*>, composer),
                            composer,
                            54,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // An empty group under its own key keeps the no-separator path parallel to
                        // the separator path.
                        composer.startReplaceGroup(-403083934)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }

                is SearchEntry.ViewData.CardFavoriteable -> {
                    composer.startReplaceGroup(-428640816)
                    val rowItem = item

                    // The third spacing value is 16f only at index 0. The fifth is 16f at
                    // subtitles' last index and 8f elsewhere. The second and fourth come from
                    // R.dimen.horizontal_margin.
                    FavoriteCard(
                        favoriteable = rowItem,
                        showFavorites = showFavorites,
                        onClick = onItemTap,
                        onFavoriteClick = onFavoriteToggle,
                        modifier = x1_2.i(
                            androidx.compose.foundation.layout.b_2.d(Modifier.Companion, 1.0f),
                            AppUtils.dpFromResource(
                                resId = R.dimen.horizontal_margin,
                                composer = composer,
                            ),
                            if (index == 0) 16f else 0f,
                            AppUtils.dpFromResource(
                                resId = R.dimen.horizontal_margin,
                                composer = composer,
                            ),
                            if (index == subtitles.lastIndex) 16f else 8f,
                        ),
                        composer = composer,
                        changed = 0,
                    )

                    composer.endReplaceGroup()
                }

                else -> {
                    // Any other ViewData subtype throws what restartGroupAndCreate returns, so a
                    // new row kind needs its own branch here.
                    throw ResponseHandler.restartGroupAndCreate(composer, -428662409)
                }
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
