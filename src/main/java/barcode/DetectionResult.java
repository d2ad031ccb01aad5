/*
 * Holds a bit matrix, a list of points and a pattern count in final fields. The references are
 * fixed, but the list itself can still be changed.
 */
package barcode;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

public final class DetectionResult {

    public final BitMatrix matrix;

    public final ArrayList points;

    public final int patternCount;

    public DetectionResult(
        final BitMatrix bitMatrix,
        final ArrayList pointList,
        final int patternCount
    ) {
        this.matrix = bitMatrix;
        this.points = pointList;
        this.patternCount = patternCount;
    }
}
