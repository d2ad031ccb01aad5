package app.shape;

/** An EdgeShape which draws a triangular point around the given horizontal position. */
public final class WedgeShape extends EdgeShape {

    public final float radius;

    public WedgeShape(float radius) {
        // Stored slightly smaller than the given radius.
        this.radius = radius - 0.001f;
    }

    @Override
    public final void addEdge(
            float edgeLength,
            float left,
            float top,
            com.google.android.material.shape.ShapePath path) {
        double multiplier = Math.sqrt(2) * radius;
        // width equals height, both about 0.707 * radius. With a stored radius of 10: width ≈
        // 7.07, y ≈ -4.14, and y + height ≈ 2.93.
        float width = (float) (multiplier / 2);
        float y = (float) -(multiplier - radius);
        float height = (float) Math.sqrt(Math.pow(radius, 2) - Math.pow(width, 2));
        // The wedge is symmetric around left, with its apex at (left, y).
        path.reset(left - width, y + height, 270, 0f);
        path.lineTo(left, y);
        path.lineTo(left + width, y + height);
    }
}
