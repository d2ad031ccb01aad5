/*
 * Each property hands the list screen its look from the "list" colour palette and the list
 * text-style catalog. Every getter except itemDecoration builds a new value on each read, so it
 * reflects the palette current at that moment.
 */
package com.allevan.leapmobile.lorroren.lists.ui

import app.navigation2.ColorResolver.resolveColor
import app.ui2.ColorDecoratorInfos
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilterBarStyles
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarTheme
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import core.AppUtils
import emptypage.SubtitleColors
import emptypage.TitleColors
import listdata.FragmentData
import textstyles.TextStyleCatalog

/**
 * An older list screen in the "list" colour and text-style scopes: its top bar, background,
 * separator, filtering bar and empty page.
 */
abstract class StyledListFragment<D : FragmentData<D>>(fragmentData: D?) : ListFragment<D>(fragmentData) {

    /** Built once, on first use, with the list colours current then. */
    override val itemDecoration: ColorDecoratorInfos by lazy {
        // The separator colour is resolved from the palette's "separator" path, with the default
        // scheme's normal border colour as the last argument.
        ColorDecoratorInfos(
            resolveColor(AppUtils.getApp(), ColorPalettes.list.path("separator"), ColorScope.defaultColors().border.normal)
        )
    }

    /**
     * The list palette itself serves as the background colour scope.
     */
    override val colorScheme: BackgroundColorScope get() = ColorPalettes.list

    override val colorProvider: TopBarColorScope get() = TopBarColorScope(ColorPalettes.list)

    override val textStyles: TopBarScope get() = TopBarScope(TextStyleCatalog.list)

    /**
     * Both empty-page colours are resolved against the default scheme's normal text colour: the
     * title from "emptyTitle", the subtitle from "emptySubtitle".
     */
    override val titleColors: TitleColors
        get() = TitleColors(
            resolveColor(AppUtils.getApp(), ColorPalettes.list.path("emptyTitle"), ColorScope.defaultColors().text.normal),
            resolveColor(AppUtils.getApp(), ColorPalettes.list.path("emptySubtitle"), ColorScope.defaultColors().text.normal),
        )

    /**
     * This holds text styles rather than colours: "emptyTitle" at the titleM size and
     * "emptySubtitle" at the bodyM size.
     */
    override val subtitleColors: SubtitleColors
        get() = SubtitleColors(
            TextStyleCatalog.list.resolveStyle("emptyTitle", TextStyles.TextStyleSizes.titleM),
            TextStyleCatalog.list.resolveStyle("emptySubtitle", TextStyles.TextStyleSizes.bodyM),
        )

    /**
     * The filtering bar's colours and styles come from the same list palette and catalog as the
     * top bar.
     */
    override val filteringColors: FilteringBarTheme get() = FilteringBarTheme(ColorPalettes.list)

    override val filteringStyle: FilterBarStyles get() = FilterBarStyles(TextStyleCatalog.list)

    /**
     * Read from the list palette on each access.
     */
    override val backgroundColor: Int get() = ColorPalettes.list.backgroundColor()
}
