/*
 * A fixed description of one image: the constructor stores the six values once and each accessor
 * returns its field unchanged.
 */
package com.dranotix.voltron.datamodel.common;

import java.util.List;

/**
 * One image of a discovery entity. Written for this build from its readers
 * (EventDetailsDataMapper, the purchase DiscoveryImageMetadataMapper).
 */
public final class DiscoveryImageData {

    private final String url;
    private final int width;
    private final int height;
    private final String ratio;
    private final boolean fallback;
    /**
     * Holds the list reference passed in; no copy is made.
     */
    private final List<String> domainList;

    /**
     * No checks are made, so a null url, ratio or domainList and zero or negative sizes are kept
     * and returned as passed.
     */
    public DiscoveryImageData(String url, int width, int height, String ratio, boolean fallback,
                              List<String> domainList) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
        this.fallback = fallback;
        this.domainList = domainList;
    }

    public String url() {
        return url;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public String ratio() {
        return ratio;
    }

    public boolean fallback() {
        return fallback;
    }

    public List<String> domainList() {
        return domainList;
    }
}
