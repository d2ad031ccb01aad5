package barcode;

import nm.b_2;

import java.util.ArrayList;

/**
 * Holds the matrix and point list exactly as passed; neither is copied or checked.
 */
public final class DetectionResult {

    public final b_2 matrix;

    public final ArrayList points;

    public final int patternCount;

    public DetectionResult(
        final b_2 bitMatrix,
        final ArrayList pointList,
        final int patternCount
    ) {
        this.matrix = bitMatrix;
        this.points = pointList;
        this.patternCount = patternCount;
    }
}
