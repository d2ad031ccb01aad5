package emptypage

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles

/** The text colours of an empty page's title and subtitle. */
class TitleColors(val title: Int, val subtitle: Int)

/** The text styles of an empty page's title and subtitle. */
class SubtitleColors(val title: TextStyles, val subtitle: TextStyles)
