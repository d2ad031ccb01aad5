/*
 * Emits parts of the search screen straight against Composer. Each function ORs one bit pair per
 * parameter into dirty and skips its body when the masked dirty value matches the mask with bit 0
 * cleared. Afterwards it stores a lambda holding its arguments and the original changed in d of
 * the result of o(), when that result is non-null. The card and the title/subtitle row wrap keyed
 * content with a ripple configuration built from the search palette. The search bar emits its own
 * layout node around a text field, and the list hands a remembered SearchListContent to p0.e_2.a.
 */
package app.search.compose

import actions.SearchKeyboardAction
import androidx.compose.runtime.Composer
import app.storage3.MiscUtils
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleModifier
import androidx.compose.ui.Modifier
import interactions.IllegalStateErrors
import app.interaction.k_2
import lists.SearchListContent
import app.ui.compose.a6_2
import app.ui.compose.c6_2
import q1.r_2
import androidx.compose.ui.text.TextStyle
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles

fun FavoriteCard(
    favoriteable: SearchEntry.ViewData.CardFavoriteable,
    showFavorites: Boolean,
    onClick: (SearchEntry.ViewData) -> Unit,
    onFavoriteClick: (SearchEntry.ViewData) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.k(114159117)
    // In each bit pair the higher bit means the composer reports a change and the lower bit means
    // no change: favoriteable 4/2, showFavorites 32/16, onClick 256/128, onFavoriteClick
    // 2048/1024, modifier 16384/8192.
    val dirty = changed or (if (restartComposer.changed(favoriteable)) 4 else 2) or
        (if (restartComposer.b(showFavorites)) 32 else 16) or
        (if (restartComposer.changedInstance(onClick)) 256 else 128) or
        (if (restartComposer.changedInstance(onFavoriteClick)) 2048 else 1024) or
        (if (restartComposer.changed(modifier)) 16384 else 8192)
    // 0x2493 keeps the low bit of every pair plus bit 0. With changed = 0 and nothing changed,
    // dirty is 2+16+128+1024+8192 = 9362, so the first argument is false. If only favoriteable
    // changed, 4 replaces 2, the masked value is 9360, and the first argument becomes true.
    if (restartComposer.shouldExecute(dirty and 0x2493 != 9362, dirty and 1)) {
        val colors = ColorPalettes.search.card
        val rememberedSource = restartComposer.rememberedValue()
        // A new interaction source is made only when F() returns Composer.Empty. Otherwise the stored
        // one is cast to k_2.
        val interactionSource = (
            if (rememberedSource == Composer.Empty) IllegalStateErrors.newInteractionSource(restartComposer) else rememberedSource
            ) as k_2
        val favoriteState = MiscUtils.interactionState(interactionSource, restartComposer, 6)
        // Rebuilt on every run of the body from the card palette's ripple color, resolved in this
        // composition.
        val rippleConfiguration = a6_2(colors.ripple.resolve(restartComposer), m1.b_2(0.1f, 0.1f, 0.1f, 0.1f))

        // FavoriteCardContent is keyed by 1818317517 and receives interactionSource together with
        // favoriteState, which was derived from that same source.
        r_2.a(
            c6_2.a.a(rippleConfiguration),
            a2.j_2.b(
                1818317517,
                FavoriteCardContent(
                    colors,
                    onClick,
                    favoriteable,
                    modifier,
                    interactionSource,
                    favoriteState,
                    showFavorites,
                    onFavoriteClick,
                ),
                restartComposer,
            ),
            restartComposer,
            56,
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    // Runs whether the body ran or was skipped. The stored lambda captures the caller's changed,
    // not dirty.
    restartComposer.o()?.let {
        it.d = FavoriteCardLambda(
            favoriteable,
            showFavorites,
            onClick,
            onFavoriteClick,
            modifier,
            changed,
        )
    }
}

fun SearchBar(
    query: String,
    focusRequester: l2.b0_2,
    colors: ColorPalettes.Search.SearchColors,
    onQueryChanged: (String) -> Unit,
    onBackPress: () -> Unit,
    onSearch: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.k(-729108433)
    // Bit pairs: query 4/2, colors 256/128, onQueryChanged 2048/1024, onBackPress 16384/8192,
    // onSearch 131072/65536. focusRequester gets no pair here, so its 16/32 bits can only come
    // from changed.
    val dirty = changed or (if (restartComposer.changed(query)) 4 else 2) or
        (if (restartComposer.changedInstance(colors)) 256 else 128) or
        (if (restartComposer.changedInstance(onQueryChanged)) 2048 else 1024) or
        (if (restartComposer.changedInstance(onBackPress)) 16384 else 8192) or
        (if (restartComposer.changedInstance(onSearch)) 131072 else 65536)
    // 0x12493 is the low bit of each slot plus bit 0. The first argument is false only when the
    // masked dirty value equals 74898, which is that mask with bit 0 cleared.
    if (restartComposer.shouldExecute(0x12493 and dirty != 74898, dirty and 1)) {
        val barColors = colors.bar

        // Column node hosting the text field
        val measurePolicy = n0.s_2.a(n0.b_2.c, androidx.compose.ui.Alignment.a_2.m, restartComposer, 0)
        // The Long key hash is folded to an Int by hashCode() before it is set on the node.
        val compositeKeyHash = restartComposer.compositeKeyHashCode.hashCode()
        val localMap = restartComposer.currentCompositionLocalMap
        val modifierCompanion = Modifier.Companion
        val materializedModifier = androidx.compose.ui.materializeModifier(restartComposer, modifierCompanion)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // The applier is checked before any node is created or reused, and invalidApplier() is
        // reached only when it is null.
        if (restartComposer.applier == null) {
            androidx.compose.runtime.invalidApplier()
        }
        restartComposer.startReusableNode()
        // While inserting, a new node is built from ComposeUiNode.Constructor. Otherwise the
        // existing node is reused, so the setters below apply to whichever node is current.
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        // The setters must follow createNode/useNode to reach the current node. The modifier is
        // set last, after ApplyOnDeactivatedNodeAssertion is reconciled.
        app.compat.NodeUpdater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, measurePolicy)
        app.compat.NodeUpdater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, localMap)
        app.compat.NodeUpdater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash, compositeKeyHash)
        app.compat.NodeUpdater.reconcile(restartComposer, androidx.compose.ui.node.ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        app.compat.NodeUpdater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.SetModifier, materializedModifier)

        // focusRequester is attached at the outer end of the chain, so whoever holds the requester
        // can focus this text field. The background color is taken from barColors.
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
        // Starts from the "text" entry of the search bar styles on the bodyM preset with no extra
        // modifiers, recolored with the bar's content color.
        val textStyle = TextStyle.a(
            searchBarStyles.style("text", TextStyleModifier.Preset.bodyM, arrayOf<TextStyleModifier>(), restartComposer),
            barColors.contentColor(restartComposer), 0L, null,
            null, null, 0L, null, 0L, null, null, null, 16777214,
        )
        val keyboardOptions = x0.h1_2(0, 3, 119)
        // onSearch owns bits 0x70000. With changed = 0 that slot holds 131072 when onSearch
        // changed and 65536 when it did not, so the test is true only in the first case.
        val onSearchChanged = (0x70000 and dirty) == 131072
        var keyboardAction = restartComposer.rememberedValue()
        // The stored SearchKeyboardAction is reused unless onSearch changed or F() returned
        // Composer.Empty, so an unchanged callback keeps the same action object.
        if (onSearchChanged || keyboardAction == Composer.Empty) {
            keyboardAction = SearchKeyboardAction(onSearch, 14)
            restartComposer.updateRememberedValue(keyboardAction)
        }
        // In the flags, (dirty and 0xe) forwards query's pair as is. (dirty shr 6) and 0x70 moves
        // onQueryChanged's 1024/2048 pair down to 16/32, the slot of the field's second argument.
        x0.k_2.a(
            query, onQueryChanged, fieldModifier, false, textStyle, keyboardOptions,
            x0.g1_2(null, null, keyboardAction as SearchKeyboardAction, 47), true, 0, 0, null, null,
            null, n2.h1_2(barColors.contentColor(restartComposer)),
            a2.j_2.b(1389766876, SearchBarDecoration(barColors, onBackPress, query, onQueryChanged), restartComposer),
            restartComposer,
            (dirty and 0xe) or 0x6180000 or ((dirty shr 6) and 0x70), 196608, 15896,
        )
        // Closes the node opened by startReusableNode only after the text field is emitted, so the
        // field sits inside that node.
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    // Unlike the dirty check, the stored lambda keeps focusRequester as well as every other
    // argument.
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

fun SearchItemList(
    items: List<SearchEntry.ViewData>,
    showFavorites: Boolean,
    onTap: (SearchEntry.ViewData) -> Unit,
    onFavoriteToggle: (SearchEntry.ViewData) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.k(130985480)
    // Bit pairs: items 4/2, showFavorites 32/16, onTap 256/128, onFavoriteToggle 2048/1024.
    val dirty = changed or (if (restartComposer.changedInstance(items)) 4 else 2) or
        (if (restartComposer.b(showFavorites)) 32 else 16) or
        (if (restartComposer.changedInstance(onTap)) 256 else 128) or
        (if (restartComposer.changedInstance(onFavoriteToggle)) 2048 else 1024)
    // 0x493 is 1171. With changed = 0 and nothing changed, dirty is 2+16+128+1024 = 1170, so the
    // first argument is false.
    if (restartComposer.shouldExecute(dirty and 0x493 != 1170, dirty and 1)) {
        // Asks changedInstance for items again and tests each other slot's high bit. For example,
        // (dirty and 0x380) == 256 holds when onTap changed and changed put nothing into that
        // slot.
        val itemScope = restartComposer.changedInstance(items) or
            ((dirty and 0x70) == 32) or
            ((dirty and 0x380) == 256) or
            ((dirty and 0x1c00) == 2048)
        var composable = restartComposer.rememberedValue()
        // The content object is rebuilt and stored when an input changed or nothing is stored yet.
        // Otherwise the remembered one, with its captured list and callbacks, is reused.
        if (itemScope || composable == Composer.Empty) {
            composable = SearchListContent(
                items,
                showFavorites,
                onTap,
                onFavoriteToggle,
                1
            )
            restartComposer.updateRememberedValue(composable)
        }
        // The remembered value is cast back to SearchListContent, and a stored value of another
        // type would throw ClassCastException.
        p0.e_2.a(
            null, null, null, null, null, null, false, null,
            composable as SearchListContent,
            restartComposer,
            0,
            511,
        )
    } else {
        restartComposer.skipToGroupEnd()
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

fun TitleSubtitleItem(
    subtitle: SearchEntry.ViewData.TitleSubtitle,
    showFavorites: Boolean,
    onTap: (SearchEntry.ViewData) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.k(-52675168)
    // Bit pairs: subtitle 4/2, showFavorites 32/16, onTap 256/128. changed is merged in second,
    // which gives the same result because OR is order-free.
    val dirty = (if (restartComposer.changed(subtitle)) 4 else 2) or changed or
        (if (restartComposer.b(showFavorites)) 32 else 16) or
        (if (restartComposer.changedInstance(onTap)) 256 else 128)
    // 0x93 is 147. With changed = 0 and nothing changed, dirty is 2+16+128 = 146, so the first
    // argument is false.
    if (restartComposer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
        // Uses the list palette, whereas FavoriteCard reads ColorPalettes.search.card.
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
        restartComposer.skipToGroupEnd()
    }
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
