/*
 * Adapts a Context to the Reader interface by turning an integer string resource id into its text
 * with Context.getString.
 */
package com.dranotix.tickets.util;

import android.content.Context;

import com.dranotix.tickets.base.Reader;

public class StringReader implements Reader<String, Integer> {
    public Context context;

    public StringReader(Context context) {
        this.context = context;
    }

    @Override
    public String read(Integer resId) {
        return context.getString(resId);
    }
}
