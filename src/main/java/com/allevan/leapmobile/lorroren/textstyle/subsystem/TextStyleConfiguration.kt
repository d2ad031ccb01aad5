/*
 * Describes text style themes as kotlinx.serialization data: a map from theme key to Theme, each
 * with a required default set of style groups and an optional raw JSON override. Each group maps
 * short serial keys such as "xl" or "s" to a TextStyle, which is a list of font names.
 * serializer() exposes the generated serializer through ComponentSerializable.
 */
package com.allevan.leapmobile.lorroren.textstyle.subsystem

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TextStyleConfiguration(
    val themes: Map<String, Theme>
) : ComponentSerializable<TextStyleConfiguration> {

    /**
     * Returns the generated serializer, so code that holds only a ComponentSerializable can still
     * encode or decode this class.
     */
    override fun serializer(): KSerializer<TextStyleConfiguration> = Companion.serializer()

    /**
     * The JSON key is "default". A theme with no "override" key decodes with override set to null,
     * and the override content stays as an untyped JsonObject.
     */
    @Serializable
    data class Theme(
        @SerialName("default")
        val defaultSet: DefaultSet,
        val override: JsonObject? = null
    ) {
        // Prints the serial key "default" instead of the property name defaultSet.
        override fun toString(): String = "Theme(default=$defaultSet, override=$override)"
    }

    /**
     * None of the six entries has a default value, so all six keys must be present. largeTitle is
     * a single TextStyle, while each other entry is a group of sizes.
     */
    @Serializable
    data class DefaultSet(
        val largeTitle: TextStyle,
        val title: Title,
        val headline: Headline,
        val body: Body,
        val caption: Caption,
        val footnote: Footnote
    )

    /**
     * Expects all five sizes, keyed as "xl", "l", "m", "s" and "xs".
     */
    @Serializable
    data class Title(
        @SerialName("xl")
        val extraLarge: TextStyle,
        @SerialName("l")
        val large: TextStyle,
        @SerialName("m")
        val medium: TextStyle,
        @SerialName("s")
        val small: TextStyle,
        @SerialName("xs")
        val extraSmall: TextStyle,
    ) {
        override fun toString(): String =
            "Title(xl=$extraLarge, l=$large, m=$medium, s=$small, xs=$extraSmall)"
    }

    /**
     * Has only four sizes, from "xl" down to "s", with no "xs".
     */
    @Serializable
    data class Headline(
        @SerialName("xl")
        val extraLarge: TextStyle,
        @SerialName("l")
        val large: TextStyle,
        @SerialName("m")
        val medium: TextStyle,
        @SerialName("s")
        val small: TextStyle
    ) {
        override fun toString(): String =
            "Headline(xl=$extraLarge, l=$large, m=$medium, s=$small)"
    }

    @Serializable
    data class Body(
        @SerialName("xl")
        val extraLarge: TextStyle,
        @SerialName("l")
        val large: TextStyle,
        @SerialName("m")
        val medium: TextStyle,
        @SerialName("s")
        val small: TextStyle,
        @SerialName("xs")
        val extraSmall: TextStyle,
    ) {
        override fun toString(): String =
            "Body(xl=$extraLarge, l=$large, m=$medium, s=$small, xs=$extraSmall)"
    }

    /**
     * Has only "l" and "s". Footnote below uses "m" and "s".
     */
    @Serializable
    data class Caption(
        @SerialName("l")
        val large: TextStyle,
        @SerialName("s")
        val small: TextStyle
    ) {
        override fun toString(): String = "Caption(l=$large, s=$small)"
    }

    @Serializable
    data class Footnote(
        @SerialName("m")
        val medium: TextStyle,
        @SerialName("s")
        val small: TextStyle
    ) {
        override fun toString(): String = "Footnote(m=$medium, s=$small)"
    }

    /**
     * A style decodes from {"fonts":[{"name":"A"}]}. The list order is kept, and an empty list is
     * accepted.
     */
    @Serializable
    data class TextStyle(val fonts: List<Font>) {
        @Serializable
        data class Font(val name: String)
    }
}
