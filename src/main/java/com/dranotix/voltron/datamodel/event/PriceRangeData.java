package com.dranotix.voltron.datamodel.event;

/**
 * One price range of an event. Written for this build from its readers
 * (EventDetailsDataMapper, the purchase DiscoveryPriceRangeMapper).
 */
public final class PriceRangeData {

    private final String type;
    private final Double min;
    private final Double max;
    private final String currency;

    public PriceRangeData(String type, Double min, Double max, String currency) {
        this.type = type;
        this.min = min;
        this.max = max;
        this.currency = currency;
    }

    public String type() {
        return type;
    }

    public Double min() {
        return min;
    }

    public Double max() {
        return max;
    }

    public String currency() {
        return currency;
    }
}
