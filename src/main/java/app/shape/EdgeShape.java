package app.shape;

/** A class which defines the shape of a single edge. */
public class EdgeShape {

    /** An alternate way of telling if this EdgeShape is a WedgeShape. */
    public boolean isWedge() {
        // Subclasses of WedgeShape also count as wedges.
        return this instanceof WedgeShape;
    }

    public void addEdge(
            float edgeLength,
            float left,
            float top,
            com.google.android.material.shape.ShapePath path) {
        // The default edge is a straight line; left and top are not used.
        path.lineTo(edgeLength, 0.0F);
    }
}
