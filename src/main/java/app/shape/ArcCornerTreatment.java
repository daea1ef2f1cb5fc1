/*
 * Draws a rounded corner as a quarter arc whose radius is the product of the two float arguments,
 * then adds a line to the end of the arc.
 */
package app.shape;

public final class ArcCornerTreatment extends CornerTreatment {
    @Override
    public final void getCornerPath(ShapePath shapePath, float f, float f2) {
        float radius = f2 * f;
        shapePath.arc(radius, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (radius, 0); a radius of 6 gives (6,
        // 0).
        shapePath.lineTo((float) (radius * Math.sin(Math.toRadians(90.0f))), (float) (radius * Math.sin(Math.toRadians(0.0f))));
    }
}
