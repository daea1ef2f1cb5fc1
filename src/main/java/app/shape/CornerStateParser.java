/*
 * Reads the elements with one tag name that sit directly under the parser's current element, and
 * turns each one into a state entry for one corner. For each element, the first styled attribute
 * gives an optional corner size and the remaining boolean attributes form a StateSet spec. Each
 * pair is appended to the parallel stateSpecs and cornerSizes arrays, and stateCount records how
 * many slots are filled. Before parseStates runs, the caller must set both arrays to the same
 * length, because the code reads their length directly.
 */
package app.shape;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sama.october.FuckTapVerify.R;

public final class CornerStateParser {

    private static final short[] ENCODING_TABLE = {1233, 1228, 1245, 1237};
    /**
     * Number of filled slots in stateSpecs and cornerSizes; the arrays may be longer.
     */
    public int stateCount;
    /**
     * Holds the first entry's shape, and is replaced by any later entry whose spec is empty.
     */
    public CornerShape defaultCornerSize;
    public int[][] stateSpecs;
    public CornerShape[] cornerSizes;

    public final void parseStates(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet,
                                  Resources.Theme theme) throws IOException, XmlPullParserException {
        int depth;
        // Depth of the direct children; the depth test below skips elements nested deeper.
        int innerDepth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int type = xmlResourceParser.next();
            // Stops at the end of the document or at the end tag that closes the element the
            // parser started on.
            if (type == XmlPullParser.END_DOCUMENT || ((depth = xmlResourceParser.getDepth()) < innerDepth && type == XmlPullParser.END_TAG)) {
                break;
            } else if (type == XmlPullParser.START_TAG && depth <= innerDepth) {
                if (xmlResourceParser.getName().equals(StringCodec.decodeShorts(ENCODING_TABLE, 0, 4, 1208))) {
                    Resources ress = context.getResources();
                    int[] cornerAttrs = StyleAttrs.CORNER_ATTRS;
                    TypedArray typedArrayObtainStyledAttributes;
                    // Without a theme, attributes are read from resources only, so theme attribute
                    // references are not resolved.
                    if (theme == null) {
                        typedArrayObtainStyledAttributes = ress.obtainAttributes(attributeSet, cornerAttrs);
                    } else {
                        typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, cornerAttrs, 0, 0);
                    }
                    TypedValue typedValuePeekValue = typedArrayObtainStyledAttributes.peekValue(0);
                    CornerSizeValue cornerSizeValueTo = null;

                    // If the attribute is absent or has another type, the size stays null.
                    if (typedValuePeekValue != null) {
                        int valueType = typedValuePeekValue.type;
                        if (valueType == TypedValue.TYPE_DIMENSION) {
                            // Dimensions become whole pixels for the current display; for example,
                            // 8dp at a density of 2 gives 16.
                            cornerSizeValueTo = new CornerSizeValue(2, TypedValue.complexToDimensionPixelSize(typedValuePeekValue.data,
                                    typedArrayObtainStyledAttributes.getResources().getDisplayMetrics()));
                        } else if (valueType == TypedValue.TYPE_FRACTION) {
                            // Fractions are read against a base of 1, so 50% gives 0.5.
                            cornerSizeValueTo = new CornerSizeValue(1, typedValuePeekValue.getFraction(1.0f, 1.0f));
                        }
                    }
                    // The array goes back to the pool here and must not be read after this line.
                    typedArrayObtainStyledAttributes.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int count = 0;
                    // Every attribute except widthChange becomes a state: its id when the value is
                    // true, and the negated id otherwise. For example, pressed="true" and
                    // enabled="false" give {pressed, -enabled}.
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        if (attributeNameResource != R.attr.widthChange) {
                            if (attributeSet.getAttributeBooleanValue(index, false)) {
                                stateSpec[count] = attributeNameResource;
                            } else {
                                stateSpec[count] = -attributeNameResource;
                            }
                            count++;
                        }
                    }
                    // Cuts the array down to the count actually filled.
                    int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, count);
                    CornerShape cornerShape = new CornerShape(12, false);
                    cornerShape.cornerSize = cornerSizeValueTo;
                    int currentCount = this.stateCount;
                    // The first entry, or any entry whose empty spec matches every state, becomes
                    // the default.
                    if (currentCount == 0 || trimmedStateSpec.length == 0) {
                        this.defaultCornerSize = cornerShape;
                    }
                    int[][] specs = this.stateSpecs;
                    // When the arrays are full they grow by 10 and keep their entries; adding an
                    // 11th entry at capacity 10 gives capacity 20.
                    if (currentCount >= specs.length) {
                        int newCapacity = currentCount + 10;
                        int[][] newSpecs = new int[newCapacity][];
                        System.arraycopy(specs, 0, newSpecs, 0, currentCount);
                        this.stateSpecs = newSpecs;
                        CornerShape[] newCornerSizes = new CornerShape[newCapacity];
                        System.arraycopy(this.cornerSizes, 0, newCornerSizes, 0, currentCount);
                        this.cornerSizes = newCornerSizes;
                    }
                    int[][] currentSpecs = this.stateSpecs;
                    int slot = this.stateCount;
                    currentSpecs[slot] = trimmedStateSpec;
                    this.cornerSizes[slot] = cornerShape;
                    this.stateCount = slot + 1;
                }
            }
        }
    }
}
