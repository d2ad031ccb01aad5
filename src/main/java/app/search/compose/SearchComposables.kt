package app.search.compose

import actions.SearchKeyboardAction
import androidx.compose.runtime.a_2
import app.storage3.MiscUtils
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleModifier
import g2.n_2
import interactions.IllegalStateErrors
import app.interaction.k_2
import lists.SearchListContent
import app.ui.compose.a6_2
import app.ui.compose.c6_2
import q1.n3_2
import q1.r_2
import r3.o0_2
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles

/**
 * Card row that applies the card ripple colours before drawing FavoriteCardContent.
 */
fun FavoriteCard(
    favoriteable: SearchEntry.ViewData.CardFavoriteable,
    showFavorites: Boolean,
    onClick: (SearchEntry.ViewData) -> Unit,
    onFavoriteClick: (SearchEntry.ViewData) -> Unit,
    modifier: n_2,
    composer: a_2,
    changed: Int,
) {
    val restartComposer = composer.k(114159117)
    // Slots: favoriteable 4/2, showFavorites 32/16, onClick 256/128, onFavoriteClick 2048/1024,
    // modifier 16384/8192. The higher value is used when the check returns true.
    val dirty = changed or (if (restartComposer.W(favoriteable)) 4 else 2) or
        (if (restartComposer.b(showFavorites)) 32 else 16) or
        (if (restartComposer.H(onClick)) 256 else 128) or
        (if (restartComposer.H(onFavoriteClick)) 2048 else 1024) or
        (if (restartComposer.W(modifier)) 16384 else 8192)
    // The second argument is false only when bit 1 is clear and the low bit of every slot is set,
    // giving 0x2493 & dirty == 9362 (0x2492).
    if (restartComposer.u(dirty and 1, dirty and 0x2493 != 9362)) {
        val colors = ColorPalettes.search.card
        val rememberedSource = restartComposer.F()
        // A new interaction source is made only when F() returns a_2.a_3.a. Otherwise the stored
        // one is cast to k_2.
        val interactionSource = (
            if (rememberedSource == a_2.a_3.a) IllegalStateErrors.newInteractionSource(restartComposer) else rememberedSource
            ) as k_2
        val favoriteState = MiscUtils.interactionState(interactionSource, restartComposer, 6)
        val rippleConfiguration = a6_2(colors.ripple.resolve(restartComposer), m1.b_2(0.1f, 0.1f, 0.1f, 0.1f))

        r_2.a(
            c6_2.a.a(rippleConfiguration),
            a2.j_2.b(
                1818317517,
                FavoriteCardContent(
                    modifier = modifier,
                    favoriteState = favoriteState,
                    showFavorites = showFavorites,
                    onFavoriteClick = onFavoriteClick,
                    colors = colors,
                    onClick = onClick,
                    favoriteable = favoriteable,
                    interactionSource = interactionSource,
                ),
                restartComposer,
            ),
            restartComposer,
            56,
        )
    } else {
        restartComposer.O()
    }
    // Runs only when o() is non-null. The lambda keeps the caller's changed, not dirty.
    restartComposer.o()?.let {
        it.d = FavoriteCardLambda(
            favoriteable = favoriteable,
            showFavorites = showFavorites,
            onClick = onClick,
            onFavoriteClick = onFavoriteClick,
            modifier = modifier,
            changed = changed,
        )
    }
}

/**
 * Search field inside a column node, with a back action and a keyboard action that calls onSearch.
 */
fun SearchBar(
    query: String,
    focusRequester: l2.b0_2,
    colors: ColorPalettes.Search.SearchColors,
    onQueryChanged: (String) -> Unit,
    onBackPress: () -> Unit,
    onSearch: () -> Unit,
    composer: a_2,
    changed: Int,
) {
    val restartComposer = composer.k(-729108433)
    // focusRequester gets no slot of its own. Its bits 0x70 come only from changed. The other
    // slots are query 4/2, colors 256/128, onQueryChanged 2048/1024, onBackPress 16384/8192 and
    // onSearch 131072/65536.
    val dirty = changed or (if (restartComposer.W(query)) 4 else 2) or
        (if (restartComposer.H(colors)) 256 else 128) or
        (if (restartComposer.H(onQueryChanged)) 2048 else 1024) or
        (if (restartComposer.H(onBackPress)) 16384 else 8192) or
        (if (restartComposer.H(onSearch)) 131072 else 65536)
    // Skipping needs bit 1 clear and 0x12493 & dirty == 74898 (0x12492). That includes bit 0x10,
    // which only the caller can supply.
    if (restartComposer.u(dirty and 1, 0x12493 and dirty != 74898)) {
        val barColors = colors.bar

        // Column node hosting the text field
        val measurePolicy = n0.s_2.a(n0.b_2.c, g2.c_2.a_2.m, restartComposer, 0)
        val compositeKeyHash = restartComposer.q().hashCode()
        val localMap = restartComposer.s()
        val modifierCompanion = n_2.a_2.a
        val materializedModifier = g2.h_2.c(restartComposer, modifierCompanion)
        val nodeFactory = g3.e_2.a_2.b_5
        if (restartComposer.n() == null) {
            oi.e_2.z()
        }
        restartComposer.L()
        if (restartComposer.i()) {
            restartComposer.N(nodeFactory)
        } else {
            restartComposer.t()
        }
        n3_2.c(restartComposer, g3.e_2.a_2.g_4, measurePolicy)
        n3_2.c(restartComposer, g3.e_2.a_2.f_4, localMap)
        n3_2.c(restartComposer, g3.e_2.a_2.j, compositeKeyHash)
        n3_2.b(restartComposer, g3.e_2.a_2.k)
        n3_2.c(restartComposer, g3.e_2.a_2.d_4, materializedModifier)

        val fieldModifier = l2.e0_2.a(
            n0.x1_2.g(
                h0.l_2.b(
                    androidx.compose.foundation.layout.b_2.d(modifierCompanion, 1.0f),
                    barColors.backgroundColor(restartComposer),
                    n2.y0_2.a,
                ),
                24f,
                16f,
            ),
            focusRequester,
        )
        val searchBarStyles = TextStyles.current.search.searchBar
        val textStyle = o0_2.a(
            searchBarStyles.style("text", TextStyleModifier.Preset.bodyM, arrayOf<TextStyleModifier>(), restartComposer),
            barColors.contentColor(restartComposer), 0L, null,
            null, null, 0L, null, 0L, null, null, null, 16777214,
        )
        val keyboardOptions = x0.h1_2(0, 3, 119)
        // True only when the onSearch slot (0x70000) equals exactly 131072, meaning H(onSearch)
        // returned true and the caller added no other bits there.
        val onSearchChanged = (0x70000 and dirty) == 131072
        var keyboardAction = restartComposer.F()
        // The stored SearchKeyboardAction is reused unless onSearch changed or F() returned
        // a_2.a_3.a, so an unchanged callback keeps the same action object.
        if (onSearchChanged || keyboardAction == a_2.a_3.a) {
            keyboardAction = SearchKeyboardAction(onSearch, 14)
            restartComposer.w(keyboardAction)
        }
        // The last flags move onQueryChanged's slot down: for example 2048 shr 6 = 32, which lands
        // in 0x70 next to query's bits 0xe.
        x0.k_2.a(
            query, onQueryChanged, fieldModifier, false, textStyle, keyboardOptions,
            x0.g1_2(null, null, keyboardAction as SearchKeyboardAction, 47), true, 0, 0, null, null,
            null, n2.h1_2(barColors.contentColor(restartComposer)),
            a2.j_2.b(1389766876, SearchBarDecoration(barColors, onBackPress, query, onQueryChanged), restartComposer),
            restartComposer,
            (dirty and 0xe) or 0x6180000 or ((dirty shr 6) and 0x70), 196608, 15896,
        )
        restartComposer.y()
    } else {
        restartComposer.O()
    }
    restartComposer.o()?.let {
        val block = SearchBarLambda(
            query = query,
            focusRequester = focusRequester,
            colors = colors,
            onQueryChanged = onQueryChanged,
            onBackPress = onBackPress,
            onSearch = onSearch,
            changed = changed,
        )
        it.d = block
    }
}

/**
 * Lazy list of entries. Its content object is rebuilt only when an argument changes.
 */
fun SearchItemList(
    items: List<SearchEntry.ViewData>,
    showFavorites: Boolean,
    onTap: (SearchEntry.ViewData) -> Unit,
    onFavoriteToggle: (SearchEntry.ViewData) -> Unit,
    composer: a_2,
    changed: Int,
) {
    val restartComposer = composer.k(130985480)
    // Slots: items 4/2 (from H, not W), showFavorites 32/16, onTap 256/128, onFavoriteToggle
    // 2048/1024.
    val dirty = changed or (if (restartComposer.H(items)) 4 else 2) or
        (if (restartComposer.b(showFavorites)) 32 else 16) or
        (if (restartComposer.H(onTap)) 256 else 128) or
        (if (restartComposer.H(onFavoriteToggle)) 2048 else 1024)
    // The second argument is false only when bit 1 is clear and dirty & 0x493 == 1170 (0x492).
    if (restartComposer.u(dirty and 1, dirty and 0x493 != 1170)) {
        // itemScope is true when items differ or any slot holds its "true" value: 32, 256 or 2048.
        val itemScope = restartComposer.H(items) or
            ((dirty and 0x70) == 32) or
            ((dirty and 0x380) == 256) or
            ((dirty and 0x1c00) == 2048)
        var composable = restartComposer.F()
        // Otherwise the stored SearchListContent is reused, so unchanged arguments keep the same
        // content instance.
        if (itemScope || composable == a_2.a_3.a) {
            composable = SearchListContent(
                items,
                showFavorites,
                onTap,
                onFavoriteToggle,
                1
            )
            restartComposer.w(composable)
        }
        p0.e_2.a(
            null, null, null, null, null, null, false, null,
            composable as SearchListContent,
            restartComposer,
            0,
            511,
        )
    } else {
        restartComposer.O()
    }
    restartComposer.o()?.let {
        val block = SearchItemListLambda(
            items = items,
            showFavorites = showFavorites,
            onTap = onTap,
            onFavoriteToggle = onFavoriteToggle,
            changed = changed,
        )
        it.d = block
    }
}

/**
 * Title and subtitle row that uses the list ripple colours rather than the card ones.
 */
fun TitleSubtitleItem(
    subtitle: SearchEntry.ViewData.TitleSubtitle,
    showFavorites: Boolean,
    onTap: (SearchEntry.ViewData) -> Unit,
    composer: a_2,
    changed: Int,
) {
    val restartComposer = composer.k(-52675168)
    // Slots: subtitle 4/2, showFavorites 32/16, onTap 256/128. The caller's changed is ORed in, so
    // its bits are kept.
    val dirty = (if (restartComposer.W(subtitle)) 4 else 2) or changed or
        (if (restartComposer.b(showFavorites)) 32 else 16) or
        (if (restartComposer.H(onTap)) 256 else 128)
    // The second argument is false only when bit 1 is clear and dirty & 0x93 == 146 (0x92).
    if (restartComposer.u(dirty and 1, dirty and 0x93 != 146)) {
        val colors = ColorPalettes.search.list
        val rippleConfiguration = a6_2(colors.ripple.resolve(restartComposer), m1.b_2(0.1f, 0.1f, 0.1f, 0.1f))

        r_2.a(
            c6_2.a.a(rippleConfiguration),
            a2.j_2.b(
                -325934880,
                TitleSubtitleItemContent(
                    colors = colors,
                    onTap = onTap,
                    subtitle = subtitle,
                    showFavorites = showFavorites,
                ),
                restartComposer,
            ),
            restartComposer,
            56,
        )
    } else {
        restartComposer.O()
    }
    // The lambda stores changed as passed in, not dirty.
    restartComposer.o()?.let {
        val block = TitleSubtitleItemLambda(
            subtitle = subtitle,
            showFavorites = showFavorites,
            onTap = onTap,
            changed = changed,
        )
        it.d = block
    }
}
