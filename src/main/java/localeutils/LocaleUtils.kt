@file:JvmName("LocaleUtils")

package localeutils

import java.util.Locale

/** A locale named as the content names it ("en", "en_US" or "en-US"). */
fun toLocale(value: String): Locale = Locale.forLanguageTag(value.replace('_', '-'))
