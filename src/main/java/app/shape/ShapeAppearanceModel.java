package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * The corner sizes of a shape, one per corner.
 */
public final class ShapeAppearanceModel {
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;

    /**
     * Square corners: FixedCornerSize(0) at each.
     */
    public ShapeAppearanceModel() {
        this.topLeft = new FixedCornerSize(0);
        this.topRight = new FixedCornerSize(0);
        this.bottomLeft = new FixedCornerSize(0);
        this.bottomRight = new FixedCornerSize(0);
    }

    ShapeAppearanceModel(ShapeAppearanceBuilder builder) {
        this.topLeft = builder.topLeft;
        this.topRight = builder.topRight;
        this.bottomLeft = builder.bottomLeft;
        this.bottomRight = builder.bottomRight;
    }

    public final ShapeAppearanceBuilder toBuilder() {
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeft = this.topLeft;
        builder.topRight = this.topRight;
        builder.bottomLeft = this.bottomLeft;
        builder.bottomRight = this.bottomRight;
        return builder;
    }

    /**
     * One corner size for all four corners: defaultCornerSize, then the cornerSize of the style
     * shapeAppearanceRes, then that of the style overlayRes. A style id of 0, or a style without
     * cornerSize, keeps the size before it.
     */
    public static ShapeAppearanceBuilder builder(Context context, int shapeAppearanceRes, int overlayRes,
                                                 CornerSize defaultCornerSize) {
        CornerSize cornerSize = readCornerSize(context, shapeAppearanceRes, defaultCornerSize);
        cornerSize = readCornerSize(context, overlayRes, cornerSize);
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeft = cornerSize;
        builder.topRight = cornerSize;
        builder.bottomLeft = cornerSize;
        builder.bottomRight = cornerSize;
        return builder;
    }

    /**
     * A dimension gives a FixedCornerSize in pixels, a fraction a CornerSizeValue of kind 1.
     */
    private static CornerSize readCornerSize(Context context, int styleRes, CornerSize fallback) {
        if (styleRes == 0) {
            return fallback;
        }
        TypedArray typedArray = context.obtainStyledAttributes(styleRes, StyleAttrs.CORNER_SIZE_ATTRS);
        TypedValue value = typedArray.peekValue(0);
        CornerSize cornerSize = fallback;
        if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
            cornerSize = new FixedCornerSize(TypedValue.complexToDimensionPixelSize(value.data,
                    typedArray.getResources().getDisplayMetrics()));
        } else if (value != null && value.type == TypedValue.TYPE_FRACTION) {
            cornerSize = new CornerSizeValue(1, value.getFraction(1.0f, 1.0f));
        }
        typedArray.recycle();
        return cornerSize;
    }
}
