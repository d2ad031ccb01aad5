/*
 * Searches a binary image for a guard pattern given as relative bar widths. findGuardPattern turns
 * part of one row into runs of alternating set and unset pixels, slides a window of pattern-length
 * runs along it and scores each window with patternMatchVariance. findFinderPatterns calls it row
 * by row to find the topmost row holding the pattern. It then follows the pattern downward to the
 * last row where both ends stay close, and returns four corners. One counters array is reused by
 * every call within a search.
 */
package barcode;

import im.q_2;
import nm.b_2;

import java.util.Arrays;

public final class PatternScanner {

    public static final int[] START_PATTERN = {0, 4, 1, 5};
    public static final int[] MIDDLE_PATTERN = {6, 2, 7, 3};
    public static final int[] GUARD_WIDTHS = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] DIGIT_WIDTHS = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final int[] ROTATIONS = {0, 180, 270, 90};

    /**
     * Scores how far run lengths stray from the pattern scaled to their total, as average
     * deviation per pixel; lower is better and infinity means rejected. For example, counters
     * {5,2,2,1} against {2,1,1,1} give a total of 10, a unit of 2, deviations 1, 0, 0, 1 and a
     * result of 0.2. Only counters.length entries of pattern are read.
     */
    public static float patternMatchVariance(final int[] counters, final int[] pattern) {
        final int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this
            // is too small to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }
        final float unitBarWidth = (float) total / patternLength;
        // Allow a sizable fudge factor per bar.
        float maxIndividualVariance = 0.8f * unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            final int counter = counters[x];
            final float scaledPattern = pattern[x] * unitBarWidth;
            final float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    public static int[] findGuardPattern(
        final b_2 matrix,
        final int column,
        final int row,
        final int width,
        final int[] pattern,
        final int[] counters
    ) {
        // Clears the shared counters so runs from an earlier call do not leak into this one.
        Arrays.fill(counters, 0, counters.length, 0);
        int x = column;
        int pixelDrift = 0;
        // Step back over up to three dark pixels so the start of the pattern is not missed
        while (matrix.b(x, row) && x > 0 && pixelDrift++ < 3) {
            x--;
        }

        final int patternLength = pattern.length;
        int xStart = x;
        int counterPosition = 0;
        boolean isWhite = false;
        for (; x < width; x++) {
            final boolean pixel = matrix.b(x, row);
            // A pixel of the current run's colour extends that run. The first run counts set
            // pixels, since isWhite starts false.
            if (pixel != isWhite) {
                counters[counterPosition]++;
            } else {
                // When all runs are filled and another begins, the window is scored. On a miss the
                // first two runs are dropped and the rest shift down, so counter 0 again holds a
                // set-pixel run. For an 8-run pattern, counters 2 to 7 move to 0 to 5 and the new
                // run starts at position 6.
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern) < 0.42f) {
                        // The end value is the column where the next run starts, one past the
                        // pattern.
                        return new int[]{xStart, x};
                    }
                    xStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        if (counterPosition == patternLength - 1 && patternMatchVariance(
            counters,
            pattern
        ) < 0.42f) {
            // At the row's end the last window is also checked, and here the end is the final
            // column, x - 1.
            return new int[]{xStart, x - 1};
        }
        return null;
    }

    public static q_2[] findFinderPatterns(
        final b_2 matrix,
        final int height,
        final int width,
        final int startRow,
        final int startColumn,
        final int minRowHeight,
        final int[] pattern
    ) {
        final q_2[] result = new q_2[4];
        final int[] counters = new int[pattern.length];
        boolean foundPattern = false;
        int patternRow = startRow;
        // Scan downwards in steps of five rows for the first row holding the pattern
        for (; patternRow < height; patternRow += 5) {
            int[] firstPattern = findGuardPattern(matrix, startColumn, patternRow, width, pattern, counters);
            if (firstPattern != null) {
                // Move up while the row above still holds the pattern
                while (patternRow > 0) {
                    final int[] previousFirstPattern = findGuardPattern(matrix, startColumn, patternRow - 1, width,
                        pattern, counters);
                    if (previousFirstPattern == null) {
                        break;
                    }
                    firstPattern = previousFirstPattern;
                    patternRow--;
                }
                // The top corners are the pattern's start and end columns on the topmost matching
                // row.
                result[0] = new q_2((float) firstPattern[0], (float) patternRow);
                result[1] = new q_2((float) firstPattern[1], (float) patternRow);
                foundPattern = true;
                break;
            }
        }
        int nextRow = patternRow + 1;
        if (foundPattern) {
            int[] firstConfirmedPattern = new int[]{(int) result[0].a, (int) result[1].a};

            // Follow the pattern downwards, tolerating up to 25 rows that lose it
            int lastRange = 0;
            for (; nextRow < height; ++nextRow) {
                // Each search starts at the last confirmed start column, and a match must keep
                // both ends within 4 pixels of the last confirmed ends.
                final int[] nextPattern = findGuardPattern(matrix, firstConfirmedPattern[0], nextRow, width, pattern,
                    counters);
                if (nextPattern != null && Math.abs(firstConfirmedPattern[0] - nextPattern[0]) < 5
                    && Math.abs(firstConfirmedPattern[1] - nextPattern[1]) < 5) {
                    firstConfirmedPattern = nextPattern;
                    lastRange = 0;
                } else {
                    if (lastRange > 25) {
                        break;
                    }
                    lastRange++;
                }
            }
            // Steps back to the last matching row. With a last match at row 60, misses on rows 61
            // to 86 raise lastRange to 26, and the break comes at row 87; 87 minus 27 gives 60.
            // The same arithmetic holds when the loop runs past the last row.
            nextRow -= (lastRange + 1);
            result[2] = new q_2((float) firstConfirmedPattern[0], (float) nextRow);
            result[3] = new q_2((float) firstConfirmedPattern[1], (float) nextRow);
        }

        // Discard the points when the pattern spans too few rows
        if (nextRow - patternRow < minRowHeight) {
            Arrays.fill(result, null);
        }

        return result;
    }

}
