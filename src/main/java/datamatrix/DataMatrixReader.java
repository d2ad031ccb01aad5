/*
 * Reads a Data Matrix symbol from a binarized image and returns its text, raw bytes, points and
 * metadata in a Result. With the PURE_BARCODE hint the symbol is taken to fill the black bounding
 * box without rotation: the module size comes from the first black run, and the grid is read by
 * direct pixel lookup. Otherwise the helper built on the black matrix gives four corners,
 * transition counts along edges choose the orientation and the fourth corner, and a perspective
 * transform samples the grid. Both paths end in the same decoder field.
 */
package datamatrix;

import app.functions.Decoder;
import app.locks.SharedHelper;
import barcode.BarcodeFormat2;
import barcode.ChecksumException;
import barcode.DecodeHintType;
import barcode.FormatException;
import barcode.NotFoundException;
import barcode.Reader;
import barcode.Result;
import barcode.ResultMetadataType;
import barcode.ResultPoint;
import bitmap.BinaryBitmap;
import common.BitMatrix;
import common.DecoderResult;
import common.PerspectiveTransform;
import detector.Decoder2;
import sampler.GridSampler;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements Reader {

    /**
     * Shared empty array, returned as the points for pure-barcode results because that path finds
     * no corners.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * Created once per reader and used by both decode paths.
     */
    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a Data Matrix code in an image.
     *
     * @return the decoded contents together with the corner points and metadata
     * @throws NotFoundException if a Data Matrix code cannot be found
     */
    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws ChecksumException, FormatException, NotFoundException {
        // Both are set by whichever branch runs and are then read by the common result-building
        // code below.
        DecoderResult decoderResult;
        ResultPoint[] points;
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = image.getBlackMatrix();
            int[] leftTopBlack = bits.f();
            int[] rightBottomBlack = bits.c();
            // A null array means no black bounds were found, so there is nothing to sample.
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // The matrix width is held here only as the bound for the scan below; the real module
            // size replaces it afterwards.
            int moduleSize = bits.width;
            int left = leftTopBlack[0];
            int top = leftTopBlack[1];
            // Walks right along the top row from the first black pixel. The length of that black
            // run is taken as one module's width.
            while (left < moduleSize && bits.get(left, top)) {
                left++;
            }

            // A run that reaches the right edge has no end, so no module size can be measured.
            if (left == moduleSize) {
                throw NotFoundException.getNotFoundInstance();
            }
            moduleSize = left - leftTopBlack[0];
            // Zero when the starting pixel itself is not black, so the loop never advanced; this
            // also guards the divisions below.
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];

            left = leftTopBlack[0];
            int right = rightBottomBlack[0];

            // Integer division truncates. Example: left 10, right 49 and module 4 give (49 - 10 +
            // 1) / 4 = 10 columns.
            int matrixWidth = (right - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Moves the sample points to module centers. In the example above, nudge 2 puts the
            // columns at x = 12 + 4 * x.
            int nudge = moduleSize / 2;
            top += nudge;
            left += nudge;

            // Now just read off the bits
            BitMatrix actualBits = new BitMatrix(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int iOffset = top + y * moduleSize;
                for (int x = 0; x < matrixWidth; x++) {
                    if (bits.get(left + x * moduleSize, iOffset)) {
                        actualBits.set(x, y);
                    }
                }
            }
            decoderResult = decoder.decode(actualBits);
            points = NO_POINTS;
        } else {
            BitMatrix bits = image.getBlackMatrix();
            // The black matrix is wrapped once, and every corner and transition count below comes
            // from this helper.
            SharedHelper detector = new SharedHelper(bits);
            ResultPoint[] cornerPoints = ((Decoder2) detector.state).getCornerPoints();
            // Index 3 is read into pointC and index 2 into pointD, so that A, B, C, D go around
            // the quadrilateral in order.
            ResultPoint pointA = cornerPoints[0];
            ResultPoint pointB = cornerPoints[1];
            ResultPoint pointC = cornerPoints[3];
            ResultPoint pointD = cornerPoints[2];

            int fromAtoB = detector.countTransitions(pointA, pointB);
            int fromBtoC = detector.countTransitions(pointB, pointC);
            int fromCtoD = detector.countTransitions(pointC, pointD);
            int fromDtoA = detector.countTransitions(pointD, pointA);

            // Rotate the corners so that the side with the fewest transitions starts the order
            ResultPoint topLeft = pointD;
            ResultPoint bottomLeft = pointA;
            ResultPoint topRight = pointB;
            ResultPoint bottomRight = pointC;
            // The comparisons are strict, so on a tie the earlier side keeps its place. Each later
            // side that has fewer transitions rotates all four roles by one step.
            int transitions = fromAtoB;
            if (transitions > fromBtoC) {
                topLeft = pointA;
                bottomLeft = pointB;
                topRight = pointC;
                bottomRight = pointD;
                transitions = fromBtoC;
            }
            if (transitions > fromCtoD) {
                topLeft = pointB;
                bottomLeft = pointC;
                topRight = pointD;
                bottomRight = pointA;
                transitions = fromCtoD;
            }
            if (transitions > fromDtoA) {
                topLeft = pointC;
                bottomLeft = pointD;
                topRight = pointA;
                bottomRight = pointB;
            }

            // One more than the diagonal transition count, times four, is the shift given to
            // interpolatePoint for both candidate points.
            int avgModuleSize4x = (detector.countTransitions(topLeft, bottomRight) + 1) * 4;

            ResultPoint alignmentCandidate = SharedHelper.interpolatePoint(bottomLeft, topRight, avgModuleSize4x);
            ResultPoint alignmentCandidate2 = SharedHelper.interpolatePoint(topRight, bottomLeft, avgModuleSize4x);
            int timingWidth1 = detector.countTransitions(alignmentCandidate, topLeft);
            int timingWidth2 = detector.countTransitions(alignmentCandidate2, bottomRight);

            // Rotate once more unless the first timing edge is the shorter one
            if (timingWidth1 >= timingWidth2) {
                // Cycles every corner one role onward. A tie between the two timing counts also
                // rotates.
                ResultPoint tmp = topLeft;
                topLeft = bottomLeft;
                bottomLeft = topRight;
                topRight = bottomRight;
                bottomRight = tmp;
            }

            // Estimate the fourth corner from both timing edges
            avgModuleSize4x = (detector.countTransitions(topLeft, bottomRight) + 1) * 4;
            // Moves the two corners next to the missing one, using shifts from transition counts,
            // before the fourth corner is estimated.
            ResultPoint shiftedTopLeft = SharedHelper.interpolatePoint(topLeft, bottomLeft, (detector.countTransitions(bottomLeft, bottomRight) + 1) * 4);
            ResultPoint shiftedTopRight = SharedHelper.interpolatePoint(topRight, bottomLeft, avgModuleSize4x);
            timingWidth1 = detector.countTransitions(shiftedTopLeft, bottomRight);
            timingWidth2 = detector.countTransitions(shiftedTopRight, bottomRight);

            // Each candidate moves bottomRight by the side vector divided by its transition count
            // plus one. Example: a vector of (100, 0) with timingWidth1 = 9 adds (10, 0).
            ResultPoint bottomRightAlignment = new ResultPoint(bottomRight.x + (topRight.x - bottomLeft.x) / (timingWidth1 + 1),
                    bottomRight.y + (topRight.y - bottomLeft.y) / (timingWidth1 + 1));
            ResultPoint bottomRightAlignment2 = new ResultPoint(bottomRight.x + (topLeft.x - bottomLeft.x) / (timingWidth2 + 1),
                    bottomRight.y + (topLeft.y - bottomLeft.y) / (timingWidth2 + 1));

            // If the first candidate is out of bounds, the second is used if it is in bounds, and
            // null otherwise. If both are in bounds, their summed transition counts decide.
            if (!detector.isInBounds(bottomRightAlignment)) {
                bottomRightAlignment = detector.isInBounds(bottomRightAlignment2) ? bottomRightAlignment2 : null;
            } else if (detector.isInBounds(bottomRightAlignment2)) {
                int transitionsV1 = detector.countTransitions(shiftedTopLeft, bottomRightAlignment) + detector.countTransitions(shiftedTopRight, bottomRightAlignment);
                int transitionsV2 = detector.countTransitions(shiftedTopLeft, bottomRightAlignment2) + detector.countTransitions(shiftedTopRight, bottomRightAlignment2);
                // On a tie or a smaller first sum the second candidate is chosen; otherwise the
                // first stays.
                if (transitionsV1 <= transitionsV2) {
                    bottomRightAlignment = bottomRightAlignment2;
                }
            }

            if (bottomRightAlignment == null) {
                bottomRight = null; // Raise an error later
            } else {
                bottomRight = bottomRightAlignment;
            }
            // No in-bounds candidate means no fourth corner, so detection fails here.
            if (bottomRight == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Move the corners to the centers of the corner modules
            int diagonalShift = (detector.countTransitions(topLeft, bottomRight) + 1) * 4;
            ResultPoint pointAs = SharedHelper.interpolatePoint(topLeft, bottomLeft, (detector.countTransitions(topRight, bottomRight) + 1) * 4);
            ResultPoint pointCs = SharedHelper.interpolatePoint(topRight, bottomLeft, diagonalShift);
            // Module counts along the two edges are one more than their transitions. Odd counts
            // are rounded up, so 13 becomes 14.
            int dimensionH = detector.countTransitions(pointAs, bottomRight) + 1;
            int dimensionV = detector.countTransitions(pointCs, bottomRight) + 1;
            if ((dimensionH & 0x01) == 1) {
                dimensionH++;
            }
            if ((dimensionV & 0x01) == 1) {
                dimensionV++;
            }

            // The centroid of the four corners is the reference point each corner is passed with
            // to moveAway.
            float centerX = (topLeft.x + bottomLeft.x + topRight.x + bottomRight.x) / 4.0F;
            float centerY = (topLeft.y + bottomLeft.y + topRight.y + bottomRight.y) / 4.0F;
            ResultPoint movedTopLeft = SharedHelper.moveAway(topLeft, centerX, centerY);
            ResultPoint movedBottomLeft = SharedHelper.moveAway(bottomLeft, centerX, centerY);
            ResultPoint movedTopRight = SharedHelper.moveAway(topRight, centerX, centerY);
            ResultPoint movedBottomRight = SharedHelper.moveAway(bottomRight, centerX, centerY);

            int shiftV = dimensionV * 4;
            int shiftH = dimensionH * 4;
            ResultPoint[] corrFinderPattern = new ResultPoint[4];
            // Each corrected corner comes from two nested interpolations, with shifts of four
            // times the vertical and the horizontal dimension.
            corrFinderPattern[0] = SharedHelper.interpolatePoint(SharedHelper.interpolatePoint(movedTopLeft, movedBottomLeft, shiftV), movedBottomRight, shiftH);
            corrFinderPattern[1] = SharedHelper.interpolatePoint(SharedHelper.interpolatePoint(movedBottomLeft, movedTopLeft, shiftV), movedTopRight, shiftH);
            corrFinderPattern[2] = SharedHelper.interpolatePoint(SharedHelper.interpolatePoint(movedTopRight, movedBottomRight, shiftV), movedBottomLeft, shiftH);
            corrFinderPattern[3] = SharedHelper.interpolatePoint(SharedHelper.interpolatePoint(movedBottomRight, movedTopRight, shiftV), movedTopLeft, shiftH);

            ResultPoint corrPoint0 = corrFinderPattern[0];
            ResultPoint corrPoint1 = corrFinderPattern[1];
            ResultPoint corrPoint2 = corrFinderPattern[2];
            ResultPoint corrPoint3 = corrFinderPattern[3];

            // The dimensions are measured again between the corrected corners and made even in the
            // same way.
            int dimensionTop = detector.countTransitions(corrPoint0, corrPoint3) + 1;
            int dimensionRight = detector.countTransitions(corrPoint2, corrPoint3) + 1;
            if ((dimensionTop & 0x01) == 1) {
                dimensionTop++;
            }
            if ((dimensionRight & 0x01) == 1) {
                dimensionRight++;
            }
            // Nearly square symbols are sampled as squares
            if (dimensionTop * 4 < dimensionRight * 6 && dimensionRight * 4 < dimensionTop * 6) {
                // Runs only when each side is under 1.5 times the other. For 14 and 18, 56 < 108
                // and 72 < 84, so both become 18. For 12 and 20, 80 < 72 fails and the shape stays
                // rectangular.
                dimensionTop = Math.max(dimensionTop, dimensionRight);
                dimensionRight = dimensionTop;
            }

            // The grid's module centers, 0.5 to dimension - 0.5, map to the corrected corners in
            // the order 0, 3, 2, 1.
            float sampleRight = dimensionTop - 0.5F;
            float sampleBottom = dimensionRight - 0.5F;
            BitMatrix bits2 = GridSampler.sampleGrid(bits, dimensionTop, dimensionRight,
                    PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, sampleRight, 0.5F, sampleRight, sampleBottom, 0.5F, sampleBottom,
                            corrPoint0.x, corrPoint0.y, corrPoint3.x, corrPoint3.y, corrPoint2.x, corrPoint2.y,
                            corrPoint1.x, corrPoint1.y));
            // Returned in the corrected-array order, not in the order used for the transform.
            points = new ResultPoint[]{
                    corrPoint0,
                    corrPoint1,
                    corrPoint2,
                    corrPoint3
            };

            decoderResult =  decoder.decode(bits2);
        }
        // Both paths meet here. Byte segments and the error-correction level are added only when
        // they are not null.
        Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat2.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.errorsCorrected);
        // The identifier is "]d" followed by the decoder's modifier value.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.symbologyModifier);
        return result;
    }

    /**
     * Nothing is cleared, because the only field is the decoder created with the reader.
     */
    @Override
    public final void reset() {
        // do nothing
    }

}
