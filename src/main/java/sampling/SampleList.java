package sampling;

/**
 * A list of samples in the order they were taken. Each sample keeps its position in the list, so
 * samples can be put back in order after they were sorted or grouped otherwise.
 */
public final class SampleList {

    /** One sample and its position in the list. */
    public static final class Sample {
        public final int index;

        public Sample(int index) {
            this.index = index;
        }
    }
}
