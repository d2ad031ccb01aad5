/*
 * Parses a server JSON array of host posting policies with Gson, rejects it unless every entry has
 * a posting policy whose minimum and maximum prices have non-empty amounts, and lets the parsed
 * objects be passed between Android components as Parcelables. The JSON keys come from the
 * @SerializedName annotations. The Parcel layout comes from each class's writeToParcel and its
 * matching Parcel constructor, so the two formats are separate and a field can sit in different
 * positions in each. Nested objects are written with writeParcelable and read back through each
 * class's CREATOR, found with the class loader passed to readParcelable. The no-argument
 * constructors supply the values Gson keeps when a key is missing from the JSON.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state. It only groups the static parser with the model classes it produces.
 */
public final class TmxResalePostingPolicyHostResponseBody {

    /**
     * Returns either a list in which every entry passed the price check, or throws a plain
     * Exception carrying the raw JSON. A partly valid list is never returned. An empty JSON array
     * passes the loop untouched and yields an empty list.
     */
    public static List<HostPostingPolicy> fromJson(String jsonString) throws Exception {
        final Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds HostPostingPolicy objects rather than generic maps for each array element.
        final List<HostPostingPolicy> hostPostingPolicyList = gson.fromJson(jsonString, new TypeToken<List<HostPostingPolicy>>() {
        }.getType());
        for (HostPostingPolicy hostPostingPolicy : hostPostingPolicyList) {
            // The null tests run before the getMAmount calls so those calls never reach a null
            // reference. The fields can be null despite the constructor defaults because an
            // explicit JSON null overwrites them. TextUtils.isEmpty is true for both a null and a
            // zero-length amount. Example: an entry with "posting_policy": null fails at the first
            // test.
            if (hostPostingPolicy.mPostingPolicy == null ||
                    hostPostingPolicy.mPostingPolicy.mMinimumPrice == null ||
                    hostPostingPolicy.mPostingPolicy.mMaximumPrice == null ||
                    TextUtils.isEmpty(hostPostingPolicy.mPostingPolicy.mMinimumPrice.getMAmount()) ||
                    TextUtils.isEmpty(hostPostingPolicy.mPostingPolicy.mMaximumPrice.getMAmount())) {
                // The check stops at the first failing entry. Entries already checked are
                // discarded along with the list.
                throw new Exception("Not valid server response: " + jsonString);
            }
        }
        // Fields other than the two checked price amounts are not inspected, so callers must
        // handle any of them being null.
        return hostPostingPolicyList;
    }

    /**
     * One host-level policy entry. Parcel reads are positional, not keyed, so the Parcel
     * constructor and writeToParcel must always change together and keep the same order.
     */
    public static final class HostPostingPolicy implements Parcelable {

        @SerializedName("is_host")
        public boolean isHost;

        @SerializedName("is_archtics")
        public boolean isArchtics;

        @SerializedName("event_id")
        public String eventId;

        @SerializedName("seat_posting_id")
        public String seatPostingId;

        /**
         * Though final, Gson still replaces it with the parsed object through reflection. An
         * explicit JSON null leaves it null, which is what fromJson guards against.
         */
        @SerializedName("posting_policy")
        public final PostingPolicy mPostingPolicy;

        @SerializedName("deposit_account")
        public DepositBankAccount depositBankAccount;

        @SerializedName("debit_deposit_account")
        public DepositDebitCardAccount depositDebitCardAccount;

        @SerializedName("debit_deposit_account_disabled")
        public boolean debitDepositAccountDisabled;

        /**
         * Starts as an empty list, so an absent key leaves no null. A JSON null still sets it to
         * null, and writeTypedList and createTypedArrayList carry that null through a Parcel.
         */
        @SerializedName("credit_cards")
        public List<CreditCard> creditCards;

        @SerializedName("refund_account")
        public CreditCard refundAccount;

        @SerializedName("clawback_option")
        public ClawbackOption clawbackOption;

        /**
         * Gson calls this no-argument constructor before filling fields. The objects created here
         * are therefore what remain when their keys are absent from the JSON, while eventId and
         * seatPostingId stay null and the booleans stay false.
         */
        public HostPostingPolicy() {
            mPostingPolicy = new PostingPolicy();
            depositBankAccount = new DepositBankAccount();
            depositDebitCardAccount = new DepositDebitCardAccount();
            creditCards = new ArrayList<>();
            refundAccount = new CreditCard();
            clawbackOption = new ClawbackOption();
        }

        /**
         * Reads in exactly the order writeToParcel writes: two flags, two strings, three
         * parcelables, the disabled flag, the card list, then two more parcelables. A boolean
         * comes back true only when the stored int is 1.
         */
        public HostPostingPolicy(final Parcel inParcel) {
            isHost = inParcel.readInt() == 1;
            isArchtics = inParcel.readInt() == 1;
            eventId = inParcel.readString();
            seatPostingId = inParcel.readString();
            mPostingPolicy = inParcel.readParcelable(PostingPolicy.class.getClassLoader());
            depositBankAccount = inParcel.readParcelable(DepositBankAccount.class.getClassLoader());
            depositDebitCardAccount = inParcel.readParcelable(DepositDebitCardAccount.class.getClassLoader());
            debitDepositAccountDisabled = inParcel.readInt() == 1;
            // Pairs with writeTypedList, which writes a count and then the items without class
            // names. That is why the CreditCard creator is passed in directly here instead of a
            // class loader.
            creditCards = inParcel.createTypedArrayList(CreditCard.CREATOR);
            refundAccount = inParcel.readParcelable(CreditCard.class.getClassLoader());
            clawbackOption = inParcel.readParcelable(ClawbackOption.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // Zero because no field in these classes holds a file descriptor. The same holds for
            // every describeContents below.
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Booleans are stored as 1 or 0 with writeInt, matching the == 1 tests in the Parcel
            // constructor.
            dest.writeInt(isHost ? 1 : 0);
            dest.writeInt(isArchtics ? 1 : 0);
            dest.writeString(eventId);
            dest.writeString(seatPostingId);
            // writeParcelable records the class name ahead of the object, which is what lets
            // readParcelable find the matching CREATOR. A null field is written as a null marker
            // and read back as null.
            dest.writeParcelable(mPostingPolicy, flags);
            dest.writeParcelable(depositBankAccount, flags);
            dest.writeParcelable(depositDebitCardAccount, flags);
            dest.writeInt(debitDepositAccountDisabled ? 1 : 0);
            dest.writeTypedList(creditCards);
            dest.writeParcelable(refundAccount, flags);
            dest.writeParcelable(clawbackOption, flags);
        }

        /**
         * Android looks up this public static CREATOR field when unparceling a HostPostingPolicy,
         * including through writeParcelable from another object.
         */
        public static final Creator<HostPostingPolicy> CREATOR = new Creator<HostPostingPolicy>() {
            @Override
            public HostPostingPolicy createFromParcel(final Parcel inParcel) {
                return new HostPostingPolicy(inParcel);
            }

            @Override
            public HostPostingPolicy[] newArray(final int size) {
                return new HostPostingPolicy[size];
            }
        };

        /**
         * Price limits for an entry. fromJson requires only the minimum and maximum prices to be
         * present and non-empty. The other three prices may be null.
         */
        public static class PostingPolicy implements Parcelable {
            @SerializedName("minimum_price")
            public ResalePostingPrice mMinimumPrice;

            @SerializedName("maximum_price")
            public ResalePostingPrice mMaximumPrice;

            @SerializedName("maximum_listing_price")
            public ResalePostingPrice mMaximumListingPrice;

            @SerializedName("minimum_listing_price")
            public ResalePostingPrice mMinimumListingPrice;

            @SerializedName("fixed_listing_price")
            public ResalePostingPrice mFixedListingPrice;

            /**
             * Only three of the five prices get a default object. mMaximumListingPrice and
             * mMinimumListingPrice stay null unless the JSON supplies them, and writeParcelable
             * accepts those nulls.
             */
            public PostingPolicy() {
                mMinimumPrice = new ResalePostingPrice();
                mMaximumPrice = new ResalePostingPrice();
                mFixedListingPrice = new ResalePostingPrice();
            }

            /**
             * Reads exactly the five prices writeToParcel writes, in the same order.
             */
            public PostingPolicy(Parcel inParcel) {
                // Parcel order is minimum, maximum, fixed, minimum listing, maximum listing, which
                // is not the field declaration order. Keep this sequence identical to
                // writeToParcel.
                mMinimumPrice = inParcel.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumPrice = inParcel.readParcelable(ResalePostingPrice.class.getClassLoader());
                mFixedListingPrice = inParcel.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMinimumListingPrice = inParcel.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumListingPrice = inParcel.readParcelable(ResalePostingPrice.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each price occupies one slot in this fixed sequence. Adding a price anywhere
                // except the same position on both sides shifts every later read onto the wrong
                // field.
                dest.writeParcelable(mMinimumPrice, flags);
                dest.writeParcelable(mMaximumPrice, flags);
                dest.writeParcelable(mFixedListingPrice, flags);
                dest.writeParcelable(mMinimumListingPrice, flags);
                dest.writeParcelable(mMaximumListingPrice, flags);
            }

            public static final Creator<PostingPolicy> CREATOR = new Creator<PostingPolicy>() {
                @Override
                public PostingPolicy createFromParcel(Parcel inParcel) {
                    return new PostingPolicy(inParcel);
                }

                @Override
                public PostingPolicy[] newArray(int size) {
                    return new PostingPolicy[size];
                }
            };
        }

        /**
         * Gson maps the camel-case keys minimumFee and roundingMode exactly as written, unlike the
         * snake-case keys used by the other classes in this file.
         */
        public static class SellerFee implements Parcelable {
            @SerializedName("type")
            public String feeType;

            /**
             * Doubles go through writeDouble and readDouble, so the value comes back bit for bit
             * after a Parcel round trip.
             */
            @SerializedName("percent")
            public double percent;

            @SerializedName("minimumFee")
            public double minimumFee;

            @SerializedName("roundingMode")
            public String roundingMode;

            /**
             * The only declared constructor. It reads two strings around two doubles in the order
             * writeToParcel writes them: type, percent, minimum fee, rounding mode.
             */
            public SellerFee(Parcel inParcel) {
                feeType = inParcel.readString();
                percent = inParcel.readDouble();
                minimumFee = inParcel.readDouble();
                roundingMode = inParcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(feeType);
                dest.writeDouble(percent);
                dest.writeDouble(minimumFee);
                dest.writeString(roundingMode);
            }

            public static final Creator<SellerFee> CREATOR = new Creator<SellerFee>() {
                @Override
                public SellerFee createFromParcel(Parcel inParcel) {
                    return new SellerFee(inParcel);
                }

                @Override
                public SellerFee[] newArray(int size) {
                    return new SellerFee[size];
                }
            };
        }

        /**
         * Parsed from the "debit_deposit_account" key. Its expiry month and year are strings,
         * unlike the int expiry fields of CreditCard and ClawbackOption.
         */
        public static class DepositDebitCardAccount implements Parcelable {
            @SerializedName("id")
            public String accountId;

            /**
             * Final, but Gson can still replace it or set it to null. The no-argument constructor
             * gives it an empty Address when the key is absent.
             */
            @SerializedName("address")
            public final Address address;

            @SerializedName("card_holder_name")
            public String cardHolderName;

            @SerializedName("last_digits")
            public String lastDigits;

            @SerializedName("description")
            public String description;

            @SerializedName("expiry_month")
            public String expiryMonth;

            @SerializedName("expiry_year")
            public String expiryYear;

            @SerializedName("validated")
            public boolean isValidated;

            public DepositDebitCardAccount() {
                address = new Address();
            }

            /**
             * address is read last because writeToParcel writes it last, even though it is
             * declared second among the fields.
             */
            public DepositDebitCardAccount(final Parcel inParcel) {
                accountId = inParcel.readString();
                cardHolderName = inParcel.readString();
                lastDigits = inParcel.readString();
                description = inParcel.readString();
                expiryMonth = inParcel.readString();
                expiryYear = inParcel.readString();
                // The validated flag is read just before address, matching its position in
                // writeToParcel.
                isValidated = inParcel.readInt() == 1;
                address = inParcel.readParcelable(Address.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeString(accountId);
                dest.writeString(cardHolderName);
                dest.writeString(lastDigits);
                dest.writeString(description);
                dest.writeString(expiryMonth);
                dest.writeString(expiryYear);
                dest.writeInt(isValidated ? 1 : 0);
                dest.writeParcelable(address, flags);
            }

            public static final Creator<DepositDebitCardAccount> CREATOR = new Creator<DepositDebitCardAccount>() {
                @Override
                public DepositDebitCardAccount createFromParcel(final Parcel inParcel) {
                    return new DepositDebitCardAccount(inParcel);
                }

                @Override
                public DepositDebitCardAccount[] newArray(final int size) {
                    return new DepositDebitCardAccount[size];
                }
            };
        }

        /**
         * Holds only a postal code. With no key present, postalCode stays null.
         */
        public static class Address implements Parcelable {
            @SerializedName("postal_code")
            public String postalCode;

            public Address() {
            }

            public Address(final Parcel inParcel) {
                postalCode = inParcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(postalCode);
            }

            public static final Creator<Address> CREATOR = new Creator<Address>() {
                @Override
                public Address createFromParcel(final Parcel inParcel) {
                    return new Address(inParcel);
                }

                @Override
                public Address[] newArray(final int size) {
                    return new Address[size];
                }
            };
        }

        /**
         * Parsed from the "deposit_account" key. Its Parcel layout puts country between
         * accountType and currency.
         */
        public static class DepositBankAccount implements Parcelable {
            @SerializedName("id")
            public String accountId;

            @SerializedName("first_name")
            public String firstName;

            @SerializedName("last_name")
            public String lastName;

            @SerializedName("routing_number")
            public String routingNumber;

            @SerializedName("last_digits")
            public String lastDigits;

            @SerializedName("account_type")
            public String accountType;

            @SerializedName("country")
            public final Country country;

            @SerializedName("currency")
            public String currency;

            @SerializedName("validated")
            public boolean isValidated;

            /**
             * Only country gets a default object. All string fields stay null and isValidated
             * false until Gson fills them.
             */
            public DepositBankAccount() {
                country = new Country();
            }

            public DepositBankAccount(final Parcel inParcel) {
                accountId = inParcel.readString();
                firstName = inParcel.readString();
                lastName = inParcel.readString();
                routingNumber = inParcel.readString();
                lastDigits = inParcel.readString();
                accountType = inParcel.readString();
                // The country is read in the middle of the strings because writeToParcel writes it
                // there. Moving either call alone would misread currency and isValidated.
                country = inParcel.readParcelable(Country.class.getClassLoader());
                currency = inParcel.readString();
                isValidated = inParcel.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeString(accountId);
                dest.writeString(firstName);
                dest.writeString(lastName);
                dest.writeString(routingNumber);
                dest.writeString(lastDigits);
                dest.writeString(accountType);
                dest.writeParcelable(country, flags);
                dest.writeString(currency);
                dest.writeInt(isValidated ? 1 : 0);
            }

            public static final Creator<DepositBankAccount> CREATOR = new Creator<DepositBankAccount>() {
                @Override
                public DepositBankAccount createFromParcel(final Parcel inParcel) {
                    return new DepositBankAccount(inParcel);
                }

                @Override
                public DepositBankAccount[] newArray(final int size) {
                    return new DepositBankAccount[size];
                }
            };
        }

        /**
         * Shared by DepositBankAccount and BillingAddress, so a change to its Parcel layout
         * affects both.
         */
        public static class Country implements Parcelable {
            /**
             * A primitive int, so a missing key or a JSON null leaves 0, because Gson does not
             * assign null to primitive fields.
             */
            @SerializedName("id")
            public int countryId;

            @SerializedName("abbrev")
            public String abbreviation;

            @SerializedName("standard")
            public String standardCode;

            public Country() {
            }

            /**
             * Reads the int id first, then the two strings, mirroring writeToParcel.
             */
            public Country(final Parcel inParcel) {
                countryId = inParcel.readInt();
                abbreviation = inParcel.readString();
                standardCode = inParcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeInt(countryId);
                dest.writeString(abbreviation);
                dest.writeString(standardCode);
            }

            public static final Creator<Country> CREATOR = new Creator<Country>() {
                @Override
                public Country createFromParcel(final Parcel inParcel) {
                    return new Country(inParcel);
                }

                @Override
                public Country[] newArray(final int size) {
                    return new Country[size];
                }
            };
        }

        /**
         * Used both as list elements in creditCards and as the single refundAccount. The list path
         * goes through writeTypedList, without class names. The single field goes through
         * writeParcelable, which writes the class name.
         */
        public static class CreditCard implements Parcelable {
            @SerializedName("id")
            public String cardId;

            @SerializedName("billing_id")
            public String billingId;

            @SerializedName("type")
            public String type;

            @SerializedName("last_digits")
            public String lastDigits;

            @SerializedName("description")
            public String description;

            /**
             * expireMonth and expireYear are ints, so an absent key leaves 0 rather than null.
             */
            @SerializedName("expire_month")
            public int expireMonth;

            @SerializedName("expire_year")
            public int expireYear;

            @SerializedName("first_name")
            public String firstName;

            @SerializedName("billing_address")
            public final BillingAddress billingAddress;

            @SerializedName("is_cvv_validated")
            public boolean isCvvValidated;

            @SerializedName("is_clawback")
            public boolean isClawback;

            public CreditCard() {
                billingAddress = new BillingAddress();
            }

            /**
             * Field order here must match writeToParcel: five strings, two ints, first name,
             * billing address, then the two flags.
             */
            public CreditCard(final Parcel inParcel) {
                cardId = inParcel.readString();
                billingId = inParcel.readString();
                type = inParcel.readString();
                lastDigits = inParcel.readString();
                description = inParcel.readString();
                expireMonth = inParcel.readInt();
                expireYear = inParcel.readInt();
                firstName = inParcel.readString();
                billingAddress = inParcel.readParcelable(BillingAddress.class.getClassLoader());
                isCvvValidated = inParcel.readInt() == 1;
                isClawback = inParcel.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Billing address is nested with writeParcelable, so its own CREATOR is found from the
             * class name written ahead of it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cardId);
                dest.writeString(billingId);
                dest.writeString(type);
                dest.writeString(lastDigits);
                dest.writeString(description);
                dest.writeInt(expireMonth);
                dest.writeInt(expireYear);
                dest.writeString(firstName);
                dest.writeParcelable(billingAddress, flags);
                dest.writeInt(isCvvValidated ? 1 : 0);
                dest.writeInt(isClawback ? 1 : 0);
            }

            public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
                @Override
                public CreditCard createFromParcel(final Parcel inParcel) {
                    return new CreditCard(inParcel);
                }

                @Override
                public CreditCard[] newArray(final int size) {
                    return new CreditCard[size];
                }
            };
        }

        /**
         * Nested in both CreditCard and ClawbackOption. The Parcel order puts postalCode before
         * region, which differs from the declaration order, so read and write must keep that
         * shared order.
         */
        public static class BillingAddress implements Parcelable {
            @SerializedName("line1")
            public String line1;

            @SerializedName("city")
            public String city;

            @SerializedName("region")
            public final Region region;

            @SerializedName("postal_code")
            public String postalCode;

            @SerializedName("country")
            public final Country country;

            /**
             * Region and country start as empty objects so an address parsed without those keys
             * still has non-null nested objects.
             */
            public BillingAddress() {
                region = new Region();
                country = new Country();
            }

            public BillingAddress(final Parcel inParcel) {
                line1 = inParcel.readString();
                city = inParcel.readString();
                postalCode = inParcel.readString();
                // region and country are read after the three strings, in the same order
                // writeToParcel writes them.
                region = inParcel.readParcelable(Region.class.getClassLoader());
                country = inParcel.readParcelable(Country.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(line1);
                dest.writeString(city);
                dest.writeString(postalCode);
                dest.writeParcelable(region, flags);
                dest.writeParcelable(country, flags);
            }

            public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
                @Override
                public BillingAddress createFromParcel(final Parcel inParcel) {
                    return new BillingAddress(inParcel);
                }

                @Override
                public BillingAddress[] newArray(final int size) {
                    return new BillingAddress[size];
                }
            };
        }

        /**
         * Holds only an abbreviation under the same "abbrev" key that Country uses for its own
         * abbreviation.
         */
        public static class Region implements Parcelable {
            @SerializedName("abbrev")
            public String abbrev;

            public Region() {
            }

            public Region(final Parcel inParcel) {
                abbrev = inParcel.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(abbrev);
            }

            public static final Creator<Region> CREATOR = new Creator<Region>() {
                @Override
                public Region createFromParcel(final Parcel inParcel) {
                    return new Region(inParcel);
                }

                @Override
                public Region[] newArray(final int size) {
                    return new Region[size];
                }
            };
        }

        /**
         * Holds the same fields as CreditCard except that it has no type string and optionId
         * stands in for cardId. Its Parcel layout is therefore one string shorter, and the two
         * classes cannot read each other's parcels.
         */
        public static class ClawbackOption implements Parcelable {
            @SerializedName("id")
            public String optionId;

            @SerializedName("billing_id")
            public String billingId;

            @SerializedName("last_digits")
            public String lastDigits;

            @SerializedName("description")
            public String description;

            @SerializedName("expire_month")
            public int expireMonth;

            @SerializedName("expire_year")
            public int expireYear;

            @SerializedName("first_name")
            public String firstName;

            @SerializedName("billing_address")
            public final BillingAddress billingAddress;

            @SerializedName("is_cvv_validated")
            public boolean isCvvValidated;

            @SerializedName("is_clawback")
            public boolean isClawback;

            /**
             * Like CreditCard, it pre-creates only the billing address. Every other field stays at
             * its Java default until Gson fills it.
             */
            public ClawbackOption() {
                billingAddress = new BillingAddress();
            }

            /**
             * Reads four strings, two ints, a string, the billing address and two flags, in the
             * order writeToParcel below writes them.
             */
            public ClawbackOption(final Parcel inParcel) {
                optionId = inParcel.readString();
                billingId = inParcel.readString();
                lastDigits = inParcel.readString();
                description = inParcel.readString();
                expireMonth = inParcel.readInt();
                expireYear = inParcel.readInt();
                firstName = inParcel.readString();
                billingAddress = inParcel.readParcelable(BillingAddress.class.getClassLoader());
                isCvvValidated = inParcel.readInt() == 1;
                isClawback = inParcel.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Keep this sequence aligned with the Parcel constructor above. The flags come
                // last and are stored as 1 or 0.
                dest.writeString(optionId);
                dest.writeString(billingId);
                dest.writeString(lastDigits);
                dest.writeString(description);
                dest.writeInt(expireMonth);
                dest.writeInt(expireYear);
                dest.writeString(firstName);
                dest.writeParcelable(billingAddress, flags);
                dest.writeInt(isCvvValidated ? 1 : 0);
                dest.writeInt(isClawback ? 1 : 0);
            }

            public static final Creator<ClawbackOption> CREATOR = new Creator<ClawbackOption>() {
                @Override
                public ClawbackOption createFromParcel(final Parcel inParcel) {
                    return new ClawbackOption(inParcel);
                }

                @Override
                public ClawbackOption[] newArray(final int size) {
                    return new ClawbackOption[size];
                }
            };
        }
    }

}
