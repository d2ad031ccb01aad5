package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

object TmxPostingDetailsResponseBody {
    @Serializable
    class TmxPostingItem : java.io.Serializable {

        /**
         * Every parameter has a default, so a no-argument constructor exists and keys absent from
         * the JSON keep these defaults.
         */
        @Serializable
        data class Price(
            @SerializedName("currency")
            var currency: String? = null,
            @SerializedName("amount")
            var amount: String? = null
        ) : java.io.Serializable {
            companion object {
                /**
                 * Fixed so Java-serialized Price instances stay readable after the class changes;
                 * altering it makes previously written instances fail to deserialize.
                 */
                private const val serialVersionUID = -4997877566111155436L
            }
        }

        @Serializable
        data class SeatDescription(
            @SerializedName("description")
            var description: String? = null,
            @SerializedName("is_required")
            var isRequired: Boolean = false
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155435L
            }
        }

        /**
         * Java serialization of a Section also writes each element of rows.
         */
        @Serializable
        data class Section(
            @SerializedName("section_label")
            var sectionLabel: String? = null,
            @SerializedName("section_name")
            var sectionName: String? = null,
            @SerializedName("formatted_section_name")
            var formattedSectionName: String? = null,
            @SerializedName("rows")
            var rows: List<Row>? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155434L
            }
        }
    }
}
