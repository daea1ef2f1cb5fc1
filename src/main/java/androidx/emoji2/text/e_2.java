package androidx.emoji2.text;

import android.os.Trace;

import app.shape.ShapePath;

/**
 * Base of corner treatments: each subclass draws one corner into a ShapePath.
 */
public abstract class e_2 {

    /**
     * Draws one corner into shapePath; each subclass says how it reads f and f2.
     */
    public abstract void y(ShapePath shapePath, float f, float f2);

    /**
     * Whether system tracing is on.
     */
    public static boolean M() {
        return Trace.isEnabled();
    }
}
