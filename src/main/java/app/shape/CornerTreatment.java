package app.shape;

/**
 * Base of corner treatments: each subclass draws one corner into a ShapePath.
 */
public abstract class CornerTreatment {

    /**
     * Draws one corner into shapePath; each subclass says how it reads f and f2.
     */
    public abstract void getCornerPath(ShapePath shapePath, float f, float f2);
}
