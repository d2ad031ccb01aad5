@file:JvmName("LocaleLists")

package localization

import android.os.LocaleList
import java.util.Locale

/** The locales of [list] in their order of preference. */
fun localesToList(list: LocaleList): List<Locale> = List(list.size()) { list.get(it) }
