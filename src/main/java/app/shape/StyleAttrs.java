package app.shape;

import sama.october.FuckTapVerify.R;

/**
 * Attr arrays that the shape parsers obtain, each in ascending order of id.
 */
public final class StyleAttrs {
    public static final int[] STATE_ATTRS = {R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
    public static final int[] CORNER_ATTRS = {R.attr.widthChange};
    public static final int[] CORNER_SIZE_ATTRS = {R.attr.cornerSize};

    private StyleAttrs() {
    }
}
