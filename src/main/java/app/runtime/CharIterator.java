/*
 * Walks a StringValue one char at a time and returns each char as a new single-character
 * StringValue.
 */
package app.runtime;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharIterator implements Iterator {
    public final StringValue text;

    public int position;

    public CharIterator(StringValue text) {
        this.text = text;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        String value = this.text.value;
        return this.position < value.length();
    }

    @Override
    public final Object next() {
        String value = this.text.value;
        int index = this.position;
        if (index >= value.length()) {
            throw new NoSuchElementException();
        }
        this.position = index + 1;
        // charAt indexes UTF-16 units, so each half of a surrogate pair comes out as its own
        // StringValue.
        return new StringValue(String.valueOf(value.charAt(index)));
    }
}
