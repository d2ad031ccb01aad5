/*
 * Models the Archtics resale posting-policy response as nested data classes that Gson fills from
 * JSON through their SerializedName keys and that Android can pass between components as
 * Parcelables. ArchticsPostingPolicy is the root. It holds a PostingPolicy with its price bounds
 * and PricingFormula, a list of SeatDescription entries, a DepositAccount whose Address carries
 * Place values for region and country, and a ResalePostingPrice market price. Each class writes
 * its fields in a fixed order in writeToParcel, and its CREATOR reads them back in that same
 * order. Nullable nested objects are preceded by a 1 or 0 presence int, so the writer and reader
 * of each class must be changed together.
 */
package com.dranotix.tickets.resale

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model objects for the Archtics posting policy response.
 */
object TmxResalePostingPolicyArchticsResponseBody {
    /**
     * Root of the response. JSON keys come from the SerializedName annotations; the m-prefixed
     * property names exist only on the Kotlin side. The payout list, posting policy, seat
     * descriptions, deposit account and market price have no default values, so code that builds
     * one directly must pass each of them, even if only as null.
     */
    data class ArchticsPostingPolicy(
        @SerializedName("is_host") var mIsHost: Boolean = false,

        @SerializedName("is_archtics") var mIsArchtics: Boolean = false,

        @SerializedName("allowed_payout_methods") val mAllowedPaymentMethods: List<String>?,

        @SerializedName("ticket_ids") var mTicketIds: List<String>? = null,

        @SerializedName("posting_policy") val mPostingPolicy: PostingPolicy?,

        @SerializedName("expiration_cutoff") var mExpirationCutoff: Int = 0,

        @SerializedName("seat_descriptions") val mSeatDescriptions: List<SeatDescription?>?,

        @SerializedName("deposit_account") val mDepositAccount: DepositAccount?,

        @SerializedName("market_sell_price") val mMarketSellPrice: ResalePostingPrice?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArchticsPostingPolicy> {
                override fun createFromParcel(parcel: Parcel): ArchticsPostingPolicy {
                    // Kotlin evaluates arguments in the order they are written at the call site,
                    // even when they are named, so this argument order is the read order and must
                    // mirror writeToParcel field for field. Any mismatch shifts every later read
                    // onto the wrong bytes.
                    return ArchticsPostingPolicy(
                        mIsHost = parcel.readInt() != 0,
                        mIsArchtics = parcel.readInt() != 0,
                        mAllowedPaymentMethods = parcel.createStringArrayList(),
                        mTicketIds = parcel.createStringArrayList(),
                        mPostingPolicy = if (parcel.readInt() != 0) PostingPolicy.CREATOR.createFromParcel(parcel) else null,
                        mExpirationCutoff = parcel.readInt(),
                        mSeatDescriptions = if (parcel.readInt() == 0) null else parcel.createTypedArrayList(SeatDescription.CREATOR),
                        mDepositAccount = if (parcel.readInt() == 0) null else DepositAccount.CREATOR.createFromParcel(parcel),
                        mMarketSellPrice = if (parcel.readInt() != 0) ResalePostingPrice.CREATOR.createFromParcel(parcel) else null
                    )
                }

                // Gives the framework a typed array of the requested size with every slot null;
                // the nested classes below follow the same pattern.
                override fun newArray(size: Int): Array<ArchticsPostingPolicy?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * No class in this model writes file descriptors or other special objects, so every
         * describeContents here returns 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
            // value as true.
            dest.writeInt(if (mIsHost) 1 else 0)
            dest.writeInt(if (mIsArchtics) 1 else 0)
            // writeStringList writes a null list as length -1, which createStringArrayList turns
            // back into null, so these two lists need no separate presence flag.
            dest.writeStringList(mAllowedPaymentMethods)
            dest.writeStringList(mTicketIds)
            // A nullable nested object is written as 1 followed by its own fields, or as a lone 0.
            // The reader checks this int before calling the nested CREATOR, so dropping the 0
            // branch would misalign every field after it.
            mPostingPolicy?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run {
                dest.writeInt(0)
            }
            // Written as a plain int with no flag, so after a round trip a cutoff of 0 looks the
            // same as the constructor default.
            dest.writeInt(mExpirationCutoff);
            // The outer 1 or 0 says whether the list exists. After it come the size and, for each
            // element, its own 1 or 0 presence int before the element's fields. That is the layout
            // createTypedArrayList reads, so null entries survive the round trip. For example, [a,
            // null] is written as 1, 2, 1, a's fields, 0.
            mSeatDescriptions?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for (description in it) {
                    if (description == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        description.writeToParcel(dest, flags)
                    }
                }
            } ?: run {
                dest.writeInt(0)
            }
            mDepositAccount?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run {
                dest.writeInt(0)
            }
            // The market price goes last. ResalePostingPrice supplies its own CREATOR and
            // writeToParcel, and those two must also stay mirrored for this stream to stay
            // aligned.
            mMarketSellPrice?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run {
                dest.writeInt(0)
            }
        }

        /**
         * Deposit account details.
         *
         * @see mAddress      The account holder's address.
         */
        data class DepositAccount(
            @SerializedName("first_name") var mFirstName: String? = null,
            @SerializedName("last_name") var mLastName: String? = null,
            @SerializedName("routing_number") var mRouting: String? = null,
            @SerializedName("account_type") var mAccountType: String? = null,
            @SerializedName("account_number") var mAccountNumber: String? = null,
            @SerializedName("address") val mAddress: Address?,
            @SerializedName("last_digits") var mLastDigits: String? = ""
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<DepositAccount> {
                    override fun createFromParcel(parcel: Parcel): DepositAccount {
                        // Only the Address carries a presence flag here. The strings are read
                        // directly because writeString and readString already carry null through
                        // as a null string.
                        return DepositAccount(
                            mFirstName = parcel.readString(),
                            mLastName = parcel.readString(),
                            mRouting = parcel.readString(),
                            mAccountType = parcel.readString(),
                            mAccountNumber = parcel.readString(),
                            mAddress = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                            mLastDigits = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<DepositAccount?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The order is five name and bank strings, then the flagged Address, then mLastDigits
             * last, matching the CREATOR above step by step.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(mFirstName)
                dest.writeString(mLastName)
                dest.writeString(mRouting)
                dest.writeString(mAccountType)
                dest.writeString(mAccountNumber)
                mAddress?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    dest.writeInt(0)
                }
                // mLastDigits defaults to an empty string in the constructor rather than null, but
                // whatever it holds, including null, is written as is and read back unchanged.
                dest.writeString(mLastDigits)
            }

            data class Address(
                @SerializedName("line1") var mLine1: String? = null,
                @SerializedName("line2") var mLine2: String? = null,
                @SerializedName("city") var mCity: String? = null,
                @SerializedName("postal_code") var mPostalCode: String? = null,
                @SerializedName("region") val mRegion: Place?,
                @SerializedName("country") val mCountry: Place?,
                @SerializedName("home_phone") var mHomePhone: String? = null,
                @SerializedName("mobile_phone") var mMobilePhone: String? = null
            ) : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Address> {
                        override fun createFromParcel(parcel: Parcel): Address {
                            // Region is read before country, matching the write order below.
                            // Swapping them would put the country's abbrev into mRegion without
                            // any error.
                            return Address(
                                mLine1 = parcel.readString(),
                                mLine2 = parcel.readString(),
                                mCity = parcel.readString(),
                                mPostalCode = parcel.readString(),
                                mRegion = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel),
                                mCountry = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel),
                                mHomePhone = parcel.readString(),
                                mMobilePhone = parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Address?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(mLine1)
                    dest.writeString(mLine2)
                    dest.writeString(mCity)
                    dest.writeString(mPostalCode)
                    // Region and country each use the 1 or 0 presence int, so either may be null
                    // independently of the other.
                    mRegion?.let {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    } ?: run {
                        dest.writeInt(0)
                    }
                    mCountry?.let {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    } ?: run {
                        dest.writeInt(0)
                    }
                    dest.writeString(mHomePhone)
                    dest.writeString(mMobilePhone)
                }

                /**
                 * A single abbrev string. It needs no presence flag of its own inside Place,
                 * because the parent Address already flags whether a Place exists at all.
                 */
                data class Place(
                    @SerializedName("abbrev") var mAbbrev: String? = null) : Parcelable {
                    companion object {
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<Place> {
                            override fun createFromParcel(parcel: Parcel): Place {
                                return Place(
                                    mAbbrev = parcel.readString()
                                )
                            }

                            override fun newArray(size: Int): Array<Place?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeString(mAbbrev)
                    }
                }
            }
        }

        /**
         * Archtics specific Posting Policy.
         */
        data class PostingPolicy(
            @SerializedName("minimum_price") val mMinimumPrice: ResalePostingPrice?,
            @SerializedName("maximum_price") val mMaximumPrice: ResalePostingPrice?,
            @SerializedName("fixed_listing_price") var mFixedListingPrice: ResalePostingPrice?,
            @SerializedName("minimum_listing_price") var mMinimumListingPrice: ResalePostingPrice? = null,
            @SerializedName("maximum_listing_price") var mMaximumListingPrice: ResalePostingPrice? = null,
            @SerializedName("pricing_methods") val mPricingMethods: List<String>?,
            @SerializedName("price_formula") val mPricingFormula: PricingFormula?
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<PostingPolicy> {
                    override fun createFromParcel(parcel: Parcel): PostingPolicy {
                        // The order is five flagged price slots, then the pricing-method list,
                        // then the flagged formula. The formula check uses != 0 with its branches
                        // swapped relative to the == 0 checks above, but both treat 1 as present
                        // and 0 as absent.
                        return PostingPolicy(
                            mMinimumPrice = if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(
                                parcel
                            ),
                            mMaximumPrice = if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(
                                parcel
                            ),
                            mFixedListingPrice = if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(
                                parcel
                            ),
                            mMinimumListingPrice = if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(
                                parcel
                            ),
                            mMaximumListingPrice = if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(
                                parcel
                            ),
                            mPricingMethods = parcel.createStringArrayList(),

                            mPricingFormula = if (parcel.readInt() != 0) PricingFormula.CREATOR.createFromParcel(
                                parcel
                            ) else null
                        )
                    }

                    override fun newArray(size: Int): Array<PostingPolicy?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The price bounds and the three listing prices are written as five separate flagged
             * blocks in declaration order. A policy with only mFixedListingPrice set writes 0, 0,
             * 1, that price's fields, 0, 0, and then the method list and the formula flag.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                mMinimumPrice?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    dest.writeInt(0)
                }

                mMaximumPrice?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    dest.writeInt(0)
                }

                mFixedListingPrice?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    dest.writeInt(0)
                }

                mMinimumListingPrice?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    dest.writeInt(0)
                }

                mMaximumListingPrice?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    dest.writeInt(0)
                }
                // Pricing methods use writeStringList, so a null list becomes length -1 with no
                // extra flag, exactly as the reader expects.
                dest.writeStringList(mPricingMethods)
                mPricingFormula?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: run {
                    dest.writeInt(0)
                }
            }

            /**
             * Holds the addend, multiplier and rounding strategy as received; nothing in this
             * model applies them to a price.
             */
            data class PricingFormula(
                @SerializedName("addend") var mAddend: Float = 0.0f,
                @SerializedName("multiplier") var mMultiplier: Float = 0.0f,
                @SerializedName("rounding_strategy") var mRoundingStrategy: String? = null
            ) : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<PricingFormula> {
                        override fun createFromParcel(parcel: Parcel): PricingFormula {
                            // The floats are read raw with no flag, since a Float here cannot be
                            // null. Only the strategy string can come back null.
                            return PricingFormula(
                                mAddend = parcel.readFloat(),
                                mMultiplier = parcel.readFloat(),
                                mRoundingStrategy = parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<PricingFormula?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Two floats and then the strategy string, in the same order the CREATOR above
                 * reads them.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeFloat(mAddend)
                    dest.writeFloat(mMultiplier)
                    dest.writeString(mRoundingStrategy)
                }
            }
        }

        /**
         * Seat description and whether it is required.
         */
        data class SeatDescription(
            @SerializedName("description") var mDescription: String? = null,
            @SerializedName("is_required") var mIsRequired: Boolean = false
        ) : Parcelable {
            /**
             * CREATOR is used by createTypedArrayList in the parent, which calls createFromParcel
             * only for elements whose presence int was non-zero.
             */
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SeatDescription> {
                    override fun createFromParcel(parcel: Parcel): SeatDescription {
                        // mDescription is read first, then the int that becomes mIsRequired, with
                        // any non-zero value meaning required.
                        return SeatDescription(
                            mDescription = parcel.readString(),
                            mIsRequired = parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<SeatDescription?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The parent writes the per-element 1 presence int before calling this, so only the
             * two fields go here; writing a flag here as well would misalign the list.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(mDescription)
                dest.writeInt(if (mIsRequired) 1 else 0)
            }
        }
    }
}
