package app.shape;

import android.graphics.RectF;

/**
 * A corner size read from a resource: kind 1 is a fraction of the shorter side of the bounds,
 * kind 2 is pixels.
 */
public final class CornerSizeValue implements CornerSize {
    public final int kind;
    public final float value;

    public CornerSizeValue(int kind, float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        if (this.kind == 1) {
            return this.value * Math.min(rectF.width(), rectF.height());
        }
        return this.value;
    }
}
