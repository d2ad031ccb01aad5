/*
 * Produces random longs and UUIDs from one process-wide instance. That instance is seeded at class
 * load from a random UUID and a SecureRandom long. Longs come from a lock-free 48-bit generator,
 * and each UUID is random bits XORed into the base UUID.
 */
package app.runtime;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class RandomUuidSource {
    public static final RandomUuidSource INSTANCE;
    public final AtomicLong seed;
    public final UUID uuid;

    static {
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            // Disk reads are allowed during seeding, and finally restores the previous policy even
            // if construction throws.
            INSTANCE = new RandomUuidSource(UUID.randomUUID(), new SecureRandom().nextLong());
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    public RandomUuidSource(UUID uuid, long seed) {
        this.uuid = uuid;
        // Scrambles the seed as java.util.Random does: XOR with 0x5DEECE66D, then keep the low 48
        // bits, since 281474976710655 is 2^48 - 1.
        this.seed = new AtomicLong((seed ^ 0x5DEECE66DL) & 281474976710655L);
    }

    // Advances the 48-bit linear congruential generator twice and joins the two high parts.
    public final long nextLong() {
        AtomicLong atomicLong;
        long current;
        long first;
        long second;
        do {
            atomicLong = this.seed;
            current = atomicLong.get();
            first = (((current * 25214903917L) + 11) & 281474976710655L);
            second = (((first * 25214903917L) + 11) & 281474976710655L);
        } while (!atomicLong.compareAndSet(current, second));
        // The int casts take the top 32 bits of each 48-bit state. The second value is
        // sign-extended, so when it is negative it subtracts from the upper half.
        return ((long) ((int) (first >>> 16)) << 32) + (long) ((int) (second >>> 16));
    }

    // The cleared nibble keeps the base UUID's version bits.
    public final UUID nextUuid() {
        // -61441 is 0xFFFFFFFFFFFF0FFF, which clears bits 12 to 15. The >>> 2 zeroes the top two
        // bits, so the XOR keeps the base UUID's variant bits.
        return new UUID((nextLong() & -61441) ^ this.uuid.getMostSignificantBits(), (nextLong() >>> 2) ^ this.uuid.getLeastSignificantBits());
    }
}
