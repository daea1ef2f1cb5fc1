package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Records a corner's outline into path, which the caller reads.
 */
public final class ShapePath {
    public final Path path = new Path();

    /**
     * Adds the arc of the circle of the given radius whose bounding box is (0, 0, 2 * radius,
     * 2 * radius). Angles are in degrees, 0 pointing right.
     */
    public void arc(float radius, float startAngle, float sweepAngle) {
        this.path.arcTo(new RectF(0.0f, 0.0f, 2.0f * radius, 2.0f * radius), startAngle, sweepAngle, false);
    }

    public void lineTo(float x, float y) {
        this.path.lineTo(x, y);
    }
}
