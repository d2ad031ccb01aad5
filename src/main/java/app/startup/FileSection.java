/*
 * Maps the numeric section ids 0 to 4 to named constants and back; fromValue scans the constants
 * in declaration order and returns the first whose value matches, so fromValue(3) gives METHODS.
 */
package app.startup;

import app.compat.MultiCallbacks;

public enum FileSection {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);
    
    private final long mValue;

    FileSection(long value) {
        this.mValue = value;
    }

    public static FileSection fromValue(long value) {
        FileSection[] values = values();
        int length = values.length;
        int index = 0;
        while (index < length) {
            FileSection fileSection = values[index];
            if (fileSection.getValue() == value) {
                return fileSection;
            }
            index++;
        }
        // Any id with no constant, such as 5 or -1, throws IllegalArgumentException naming that
        // id.
        throw new IllegalArgumentException(MultiCallbacks.appendLong(value, "Unsupported FileSection Type "));
    }

    public long getValue() {
        return this.mValue;
    }
}
