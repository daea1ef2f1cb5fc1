/*
 * Returns the stored value clamped between zero and half the shorter side of the bounds. The value
 * is used as it is, not multiplied by the size of the bounds.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {

    public final float percent;

    public RelativeCornerSize(float size) {
        this.percent = size;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // Half of the shorter side: a 100 by 40 rectangle gives 20, so a stored 30 returns 20, 10
        // returns 10 and -5 returns 0.
        float minPadding = Math.min(rectF.width() / 2.0F, rectF.height() / 2.0F);
        // The negative check runs first, so a negative value gives 0 even when the bounds are
        // empty.
        if (this.percent < 0f) {
            return 0;
        }
        if (this.percent > minPadding) {
            return minPadding;
        }
        return this.percent;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this != obj) {
            if (!(obj instanceof RelativeCornerSize)) {
                return false;
            }
            RelativeCornerSize relativeCornerSize = (RelativeCornerSize) obj;
            if (this.percent != relativeCornerSize.percent) {
                return false;
            }
        }
        return true;

    }

    @Override
    public final int hashCode() {
        Object[] objArr = {Float.valueOf(this.percent)};
        return Arrays.hashCode(objArr);
    }
}
