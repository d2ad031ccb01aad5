package com.dranotix.voltron.internal;

/**
 * Maps a raw response to the data a call gives. Written for this build from its subclasses.
 */
public abstract class DataMapper<R, D> {

    public abstract D mapResponse(R response);
}
