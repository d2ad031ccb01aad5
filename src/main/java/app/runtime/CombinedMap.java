/*
 * Builds a de-duplicated view over two key/value sources that share one index range, where indices
 * below the first source's size belong to the first source and the rest to the second. The
 * constructor stores one packed int per distinct key in offsets. It uses a bit-mask filter to skip
 * the equality scan for keys that cannot be duplicates. process then walks those entries and
 * reports each key to the handler, with a single value for an ordinary key or an iterator over the
 * recorded occurrences for a repeatable one.
 */
package app.runtime;

import com.lansano.otpublishers.headless.Internal.Network.h_2;

import java.util.Set;

public final class CombinedMap extends MoreInfoThirdCallback {
    public final MoreInfoSecondCallbackAlt first;
    public final MoreInfoSecondCallbackAlt second;
    /**
     * Count of distinct keys, meaning the entries in use at the front of offsets.
     */
    public final int size;
    /**
     * Packed entries: the low five bits hold the combined index of the key, and for repeatable
     * keys each later occurrence at index i sets bit i+4.
     */
    public final int[] offsets;

    public CombinedMap(MoreInfoSecondCallbackAlt first, MoreInfoSecondCallbackAlt second) {
        this.first = first;
        this.second = second;
        int count = second.size();
        // Bit i+4 must fit in an int, so i can be at most 27, which allows 28 entries; the low
        // five bits can also hold index 27.
        if (count > 28) {
            throw new IllegalArgumentException("metadata size too large");
        }
        this.offsets = new int[count];
        // Union of the bit masks of the keys seen so far; a key with any bit outside this union
        // cannot be a duplicate.
        long seenBits = 0;
        int i = 0;
        int size = 0;
        while (i < count) {
            EntryKey key = getDescriptor(i);
            long bits = key.bitMask | seenBits;
            stored:
            {
                // The key may already be present only if its bits were all seen before.
                if (bits == seenBits) {
                    int index = 0;
                    while (true) {
                        if (index >= size) {
                            index = -1;
                            break;
                        }
                        if (key.equals(getDescriptor(this.offsets[index] & 31))) {
                            break;
                        }
                        index++;
                    }
                    // Example: a repeatable key first met at index 2 is stored as 2, and meeting
                    // it again at 5 sets bit 9, giving 514, whose low five bits still read 2.
                    if (index != -1) {
                        // Repeatable keys collect one bit per occurrence; others keep the latest index.
                        this.offsets[index] = key.repeatable ? this.offsets[index] | 1 << (i + 4) : i;
                        break stored;
                    }
                }
                // A new key is appended after the existing distinct entries, so entries keep
                // first-seen order.
                this.offsets[size] = i;
                size++;
            }
            i++;
            seenBits = bits;
        }
        this.size = size;
    }

    @Override // app.runtime.MoreInfoThirdCallback
    public final void process(h_2 handler, HandlerContext context) {
        for (int i = 0; i < this.size; i++) {
            int offset = this.offsets[i];
            EntryKey key = getDescriptor(offset & 31);
            if (!key.repeatable) {
                MoreInfoSecondCallbackAlt source = this.first;
                int firstSize = source.size();
                // Non-repeatable entries only ever hold a plain index, so the index can be mapped
                // directly to one of the two sources.
                if (offset >= firstSize) {
                    source = this.second;
                    offset -= firstSize;
                }
                handler.a(key, key.valueType.cast(source.valueAt(offset)), context);
            } else {
                // The iterator receives the packed offset together with its occurrence bits.
                handler.b(key, new TrieIterator(this, key, offset), context);
            }
        }
    }

    @Override // app.runtime.MoreInfoThirdCallback
    public final int keyCount() {
        return this.size;
    }

    @Override // app.runtime.MoreInfoThirdCallback
    public final Set keySet() {
        return new MapKeySet(this);
    }

    /**
     * Maps a combined index to a key; for example, if the first source has size 3, index 4 reads
     * key 1 of the second source.
     */
    public final EntryKey getDescriptor(int i) {
        MoreInfoSecondCallbackAlt source = this.first;
        int firstSize = source.size();
        if (i >= firstSize) {
            return this.second.keyAt(i - firstSize);
        }
        return source.keyAt(i);
    }
}
