/*
 * A corner size that ignores the bounds and always returns the value it was built with; equality
 * and hashing use only that value.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    private static final short[] encoded = new short[]{2354, 2362};
    public final float size;

    public FixedCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof FixedCornerSize)) {
                return false;
            }
            // Floats are compared with !=, so two separate instances that both hold NaN are never
            // equal.
            if (this.size != ((FixedCornerSize) o).size) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = {Float.valueOf(this.size)};
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        return this.size + StringCodec.decodeShorts(encoded, 0, 2, 2370);
    }

}
