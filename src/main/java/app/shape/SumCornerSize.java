/*
 * A corner size equal to another corner size plus a fixed offset, never below zero. Nested sums
 * are flattened when the object is built, so equality and hashing see one wrapped size and one
 * total offset.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class SumCornerSize implements CornerSize {

    public final CornerSize wrapped;
    public final float offset;

    /**
     * Unwraps chains: new SumCornerSize(3, new SumCornerSize(2, x)) stores x with an offset of 5.
     */
    public SumCornerSize(float f, CornerSize cornerSize) {
        while (cornerSize instanceof SumCornerSize) {
            f += ((SumCornerSize) cornerSize).offset;
            cornerSize = ((SumCornerSize) cornerSize).wrapped;
        }
        this.wrapped = cornerSize;
        this.offset = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // Negative totals are clamped to zero; a wrapped size of 4 with an offset of -6 gives 0,
        // not -2.
        return Math.max(0.0f, this.wrapped.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SumCornerSize)) {
                return false;
            }
            SumCornerSize sumCornerSize = (SumCornerSize) obj;
            // wrapped is compared using its own equals, so a null wrapped size throws here.
            if (!this.wrapped.equals(sumCornerSize.wrapped) || this.offset != sumCornerSize.offset) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = {this.wrapped, Float.valueOf(this.offset)};
        return Arrays.hashCode(objArr);
    }
}
