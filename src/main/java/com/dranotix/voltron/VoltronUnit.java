package com.dranotix.voltron;

/**
 * A service the Voltron SDK can hold (GoogleAnalytics, Discovery). Units are handed to
 * {@link Voltron#with} and looked up again by class with {@link Voltron#getUnit}.
 * Written for this build from its implementors.
 */
public interface VoltronUnit {
}
