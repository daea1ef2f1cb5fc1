/*
 * Holds four corner sizes that callers set one by one; build() passes them to a new
 * ShapeAppearanceModel.
 */
package app.shape;

/**
 * Mutable corners of a ShapeAppearanceModel.
 */
public final class ShapeAppearanceBuilder {
    public CornerSize topLeft;
    public CornerSize topRight;
    public CornerSize bottomLeft;
    public CornerSize bottomRight;

    public final ShapeAppearanceModel build() {
        return new ShapeAppearanceModel(this);
    }
}
