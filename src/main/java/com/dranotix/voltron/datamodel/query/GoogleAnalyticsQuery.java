/*
 * Builds the parameter map of one measurement protocol hit and hands it out only as a copy. The
 * Builder starts with the version and hit type. Each setter stores its value under a fixed
 * protocol key unless the value is null, and build() appends each product's own map under a
 * numbered "pr<n>" prefix. Product uses the same skip-null rule, so a hit carries only the fields
 * that were set. LinkedHashMap keeps the fixed keys first, then the setters in call order, then
 * the products.
 */
package com.dranotix.voltron.datamodel.query;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One hit of the GoogleAnalytics unit, as the parameters of the measurement protocol
 * ({@link #queryMap()}): the app version, screen, event, artist, venue, transaction and the
 * products ("pr1..."), each sent only when set. Written for this build from its caller,
 * GoogleAnalyticsTracker.
 */
public final class GoogleAnalyticsQuery {

    /**
     * Holds every key of the hit, fixed at build time; callers only ever get copies of it through
     * queryMap.
     */
    private final Map<String, String> params;

    private GoogleAnalyticsQuery(Map<String, String> params) {
        this.params = params;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new, mutable map of the parameters on each call.
     */
    public Map<String, String> queryMap() {
        return new LinkedHashMap<>(params);
    }

    public static final class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();
        private List<Product> products = new ArrayList<>();

        private Builder() {
            // Every hit starts as version "1" of type screenview, and no setter writes either key.
            params.put("v", "1");
            params.put("t", "screenview");
        }

        private Builder put(String key, String value) {
            // A null value is skipped, so it leaves any earlier value in place. A non-null value
            // replaces the old one while the key keeps its first position in the order.
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            return put("av", appVersion);
        }

        public Builder setScreenName(String screenName) {
            return put("cd", screenName);
        }

        public Builder setArtistName(String artistName) {
            return put("cd1", artistName);
        }

        public Builder setArtistIdentifier(String artistId) {
            return put("cd2", artistId);
        }

        public Builder setVenueName(String venueName) {
            return put("cd3", venueName);
        }

        public Builder setVenueIdentifier(String venueId) {
            return put("cd4", venueId);
        }

        public Builder setEventID(String eventId) {
            return put("cd5", eventId);
        }

        public Builder setStartDate(String startDate) {
            return put("cd6", startDate);
        }

        public Builder setProductAction(String productAction) {
            return put("pa", productAction);
        }

        public Builder setTransactionID(String transactionId) {
            return put("ti", transactionId);
        }

        public Builder setTransactionRevenue(double revenue) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale, and the
            // value is rounded to two places: 12.5 gives "12.50" and 3.456 gives "3.46".
            return put("tr", String.format(Locale.US, "%.2f", revenue));
        }

        public Builder setCurrencyCode(String currencyCode) {
            return put("cu", currencyCode);
        }

        public Builder setProducts(List<Product> products) {
            // The list is copied, so later changes to the caller's list don't reach the hit; null
            // means no products.
            this.products = products == null ? new ArrayList<>() : new ArrayList<>(products);
            return this;
        }

        public GoogleAnalyticsQuery build() {
            Map<String, String> all = new LinkedHashMap<>(params);
            // Products are numbered from 1, and a null entry is skipped without using a number.
            // For [A, null, B], with A named "X" and B of quantity 2, the hit gets pr1nm=X and
            // pr2qt=2.
            int index = 1;
            for (Product product : products) {
                if (product == null) {
                    continue;
                }
                for (Map.Entry<String, String> entry : product.params.entrySet()) {
                    // The product's own key is appended to its prefix, so the unit price key "pr"
                    // of the first product becomes "pr1pr".
                    all.put("pr" + index + entry.getKey(), entry.getValue());
                }
                index++;
            }
            return new GoogleAnalyticsQuery(all);
        }
    }

    /**
     * One product of an e-commerce hit; its keys are the measurement protocol's product fields,
     * numbered by its place in the list.
     */
    public static final class Product {
        private final Map<String, String> params;

        private Product(Map<String, String> params) {
            this.params = params;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final Map<String, String> params = new LinkedHashMap<>();

            private Builder() {
            }

            private Builder put(String key, String value) {
                if (value != null) {
                    params.put(key, value);
                }
                return this;
            }

            public Builder setProductName(String name) {
                return put("nm", name);
            }

            public Builder setProductID(String id) {
                return put("id", id);
            }

            public Builder setQuantity(int quantity) {
                return put("qt", String.valueOf(quantity));
            }

            public Builder setUnitPrice(double price) {
                // The same two-place Locale.US format as the transaction revenue, so 9.999 gives
                // "10.00".
                return put("pr", String.format(Locale.US, "%.2f", price));
            }

            public Builder setFees(double fees) {
                return put("cm1", String.format(Locale.US, "%.2f", fees));
            }

            public Builder setMajorCategory(String category) {
                return put("ca", category);
            }

            public Builder setTicketType(String ticketType) {
                return put("va", ticketType);
            }

            public Product build() {
                return new Product(params);
            }
        }
    }
}
