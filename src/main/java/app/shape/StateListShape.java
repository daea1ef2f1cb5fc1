/*
 * Loads a shape that depends on view state from an XML resource, and can turn it back into a
 * single shape model. fromResource checks the resource type, finds the root element and passes its
 * children to parseStates. parseStates builds one ShapeAppearanceModel per child from its shape
 * attributes and a StateSet spec from the other attributes, and collects them in a
 * StateListBuilder. The finished builder fills the final fields, and toShapeAppearance combines
 * the default shape with each corner parser's default corner size.
 */
package app.shape;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sama.october.FuckTapVerify.R;

public final class StateListShape {
    private static final short[] encoded = new short[]{803, 830, 815, 807, 1507, 1526, 1527, 2868, 2850, 2859, 2850, 2852, 2867, 2856, 2869, 2256, 2289, 2238, 2285, 2282, 2303, 2284, 2282, 2238, 2282, 2303, 2297, 2238, 2296, 2289, 2283, 2288, 2298};
    /**
     * Count of used entries; stateSpecs and shapes may have extra slots beyond it.
     */
    public final int stateCount;
    public final ShapeAppearanceModel defaultShape;
    public final int[][] stateSpecs;
    public final ShapeAppearanceModel[] shapes;

    public final CornerStateParser topLeft;
    public final CornerStateParser topRight;
    public final CornerStateParser bottomLeft;
    public final CornerStateParser bottomRight;

    /**
     * Keeps the builder's own arrays, not copies of them.
     */
    public StateListShape(StateListBuilder builder) {
        this.stateCount = builder.stateCount;
        this.defaultShape = builder.defaultShape;
        this.stateSpecs = builder.stateSpecs;
        this.shapes = builder.shapes;
        this.topLeft = builder.topLeft;
        this.topRight = builder.topRight;
        this.bottomLeft = builder.bottomLeft;
        this.bottomRight = builder.bottomRight;
    }

    public static void parseStates(
            StateListBuilder builder,
            Context context,
            XmlResourceParser xmlResourceParser,
            AttributeSet attributeSet,
            Resources.Theme theme
    ) throws IOException, XmlPullParserException {
        int depth;
        TypedArray typedArrayRetrieve;
        // Depth of the direct children; elements nested deeper are ignored.
        int innerDepth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int type = xmlResourceParser.next();
            // Stops at the end of the document or at the end tag that closes the element the
            // parser was on.
            if (type == XmlPullParser.END_DOCUMENT || ((depth = xmlResourceParser.getDepth()) < innerDepth && type == XmlPullParser.END_TAG)) {
                break;
            } else if (type == XmlPullParser.START_TAG && depth <= innerDepth) {
                if (xmlResourceParser.getName().equals(StringCodec.decodeShorts(encoded, 0, 4, 842))) {
                    Resources ress = context.getResources();
                    int[] stateAttrs = StyleAttrs.STATE_ATTRS;
                    // Without a theme, theme attribute references are not resolved.
                    if (theme == null) {
                        typedArrayRetrieve = ress.obtainAttributes(attributeSet, stateAttrs);
                    } else {
                        typedArrayRetrieve = theme.obtainStyledAttributes(attributeSet, stateAttrs, 0, 0);
                    }
                    // Indexes 0 and 1 follow the order of STATE_ATTRS; a missing attribute gives
                    // resource id 0.
                    int shapeAppearanceRes = typedArrayRetrieve.getResourceId(0, 0);
                    int overlayRes = typedArrayRetrieve.getResourceId(1, 0);
                    // Built from the two resource ids, with a zero FixedCornerSize as the last
                    // argument.
                    ShapeAppearanceModel shapeAppearanceModelBuild = ShapeAppearanceModel.builder(context, shapeAppearanceRes, overlayRes,
                            new FixedCornerSize(0)).build();
                    typedArrayRetrieve.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int count = 0;
                    // The two shape attributes are skipped. Every other attribute becomes a state:
                    // positive when its value is true and negated otherwise, so
                    // state_checked="false" gives -state_checked.
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        if (attributeNameResource != R.attr.shapeAppearance && attributeNameResource != R.attr.shapeAppearanceOverlay) {
                            if (!attributeSet.getAttributeBooleanValue(index, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSpec[count] = attributeNameResource;
                            count++;
                        }
                    }
                    // The spec is cut to the filled count. A child with no state attributes gives
                    // an empty spec, which the builder makes the default.
                    builder.addState(StateSet.trimStateSet(stateSpec, count), shapeAppearanceModelBuild);

                }
            }
        }
    }

    public static StateListShape fromResource(Context ctx, TypedArray a, int index) {
        int resourceId = a.getResourceId(index, 0);
        // A zero id, or a resource of another type, returns null before any XML is opened.
        if (resourceId == 0 || !Objects.equals(ctx.getResources().getResourceTypeName(resourceId),
                StringCodec.decodeShorts(encoded, 4, 3, 1435))) {
            return null;
        }
        StateListBuilder builder = new StateListBuilder();
        // The no-argument constructor leaves the arrays null, so reset must allocate them before
        // addState is called.
        builder.reset();
        try {
            var xml = ctx.getResources().getXml(resourceId);
            try {
                AttributeSet attrs = Xml.asAttributeSet(xml);
                while (true) {
                    int type = xml.next();
                    // Skips text and other events until the first start tag or the end of the
                    // document.
                    if (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                        continue;
                    }
                    // Only the root element is checked. If its name differs, nothing is parsed, no
                    // states are added and the method returns null.
                    if (type == XmlPullParser.START_TAG) {
                        if (xml.getName().equals(StringCodec.decodeShorts(encoded, 7, 8, 2887))) {
                            parseStates(builder, ctx, xml, attrs, ctx.getTheme());
                        }
                        break;
                    }
                    // A document with no start tag ends up here, and the outer catch handles the
                    // exception by calling reset on the builder.
                    throw new XmlPullParserException(StringCodec.decodeShorts(encoded, 15, 18, 2206));
                }
            } catch (Throwable tt) {
                // On any failure the parser is closed first; a failure while closing is attached
                // to the original exception as suppressed.
                if (xml != null) {
                    try {
                        xml.close();
                    } catch (Throwable t) {
                        tt.addSuppressed(t);
                    }
                }
                // The outer catch handles only parser, I/O and resource-not-found exceptions; any
                // other exception or error reaches the caller.
                throw tt;
            }
            xml.close();
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            // After a parse error, reset reallocates the arrays and the default shape; stateCount
            // is not changed by reset.
            builder.reset();
        }

        if (builder.stateCount == 0) {
            return null;
        }
        return new StateListShape(builder);
    }

    public final ShapeAppearanceModel toShapeAppearance() {
        // When no corner parser is set, the default shape is returned as it is, with no copy.
        ShapeAppearanceModel shapeAppearanceModelBuild = this.defaultShape;
        CornerStateParser bottomRight = this.bottomRight;
        CornerStateParser bottomLeft = this.bottomLeft;
        CornerStateParser topRight = this.topRight;
        CornerStateParser topLeft = this.topLeft;
        if (topLeft != null || topRight != null || bottomLeft != null || bottomRight != null) {
            ShapeAppearanceBuilder toBuilder = shapeAppearanceModelBuild.toBuilder();
            // Each corner takes its parser's default entry, not an entry chosen by state.
            if (topLeft != null)
                toBuilder.topLeft = topLeft.defaultCornerSize;
            if (topRight != null)
                toBuilder.topRight = topRight.defaultCornerSize;
            if (bottomLeft != null)
                toBuilder.bottomLeft = bottomLeft.defaultCornerSize;
            if (bottomRight != null)
                toBuilder.bottomRight = bottomRight.defaultCornerSize;
            shapeAppearanceModelBuild = toBuilder.build();
        }
        return shapeAppearanceModelBuild;
    }

    /**
     * True when there is more than one state, or any corner override has more than one state.
     */
    public final boolean hasCornerOverride() {
        // For example, one state plus a topLeft parser with two states gives true; one state with
        // all corners null gives false.
        return !(this.stateCount <= 1 && ((this.topLeft == null || this.topLeft.stateCount <= 1) && ((this.topRight == null || this.topRight.stateCount <= 1) && ((this.bottomLeft == null || this.bottomLeft.stateCount <= 1) && (this.bottomRight == null || this.bottomRight.stateCount <= 1)))));
    }
}
