package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The body of a transfer request (POST transfers.json): the tickets of one event or order and the
 * recipient they go to. Written with Gson, so the JSON keys are the SerializedName values; null
 * fields are left out.
 */
data class InitiateTransferPostBody(
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("full_order_token")
    val fullOrderToken: String? = null,
    @SerializedName("encoded_order_id")
    val mEncodedOrderId: String? = null,
    @SerializedName("seat_transfer_ids")
    val transferIds: List<String>? = null,
    @SerializedName("ticket_ids")
    val ticketIds: List<String>? = null,
    @SerializedName("is_two_dim_transfer")
    val isTwoDimTransfer: Boolean? = null,
    @SerializedName("product_items")
    val productItems: List<ProductItem>? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("recipient")
    val recipient: TransferRecipient? = null
) {

    /** A product (not a seat) sent with the tickets: its ticket, product and variant. */
    data class ProductItem(
        @SerializedName("ticket_id")
        val ticketId: String,
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("variant_sku")
        val variantSKU: String
    )

    /** Who receives the tickets; kept with the transfer response, so it is Parcelable. */
    data class TransferRecipient(
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("phone")
        val phone: String? = null
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(firstName)
            dest.writeString(lastName)
            dest.writeString(email)
            dest.writeString(phone)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransferRecipient> = object : Parcelable.Creator<TransferRecipient> {
                override fun createFromParcel(parcel: Parcel): TransferRecipient = TransferRecipient(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<TransferRecipient?> = arrayOfNulls(size)
            }
        }
    }
}
