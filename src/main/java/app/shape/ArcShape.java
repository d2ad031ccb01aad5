package app.shape;

import corner.CornerTreatment;

public final class ArcShape extends CornerTreatment {

    /** Draws a quarter arc with a radius of size times interpolation, then a line to its end. */
    @Override
    public final void getCornerPath(Path2 path, float interpolation, float size) {
        // For example, size 8 with interpolation 0.5 gives radius 4, and interpolation 0 collapses
        // the corner.
        float radius = size * interpolation;
        path.arcTo(0.0F, radius, 180.0F, 90.0F);
        double distance = (double) radius;
        // sin(90 deg) is 1 and sin(0 deg) is 0, so the line ends at (radius, 0).
        float x = (float) (Math.sin(Math.toRadians((double) 90.0F)) * distance);
        float y = (float) (Math.sin(Math.toRadians((double) 0.0F)) * distance);
        path.lineTo(x, y);
    }

    public ArcShape(int cornerSizePx) {
        super(cornerSizePx);
    }
}
