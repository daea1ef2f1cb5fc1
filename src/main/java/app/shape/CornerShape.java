package app.shape;

import android.graphics.RectF;

/**
 * One item of a per-state corner list. As a CornerSize it gives its cornerSize's size, or 0 when
 * the item gave none.
 */
public final class CornerShape implements CornerSize {
    public CornerSizeValue cornerSize;

    /**
     * The arguments are the caller's; nothing here reads them.
     */
    public CornerShape(int i, boolean z) {
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        CornerSizeValue size = this.cornerSize;
        return size == null ? 0.0f : size.getCornerSize(rectF);
    }
}
