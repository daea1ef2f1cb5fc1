package app.shape;

import android.graphics.RectF;

/**
 * The size of one corner of a shape, given the shape's bounds.
 */
public interface CornerSize {
    float getCornerSize(RectF rectF);
}
