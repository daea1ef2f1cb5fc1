/*
 * Tests the shape classes against the resources shape_lists, corner_states and ShapeSmall,
 * measured on bounds 100 by 40. It covers reading a state list of shapes from a resource and
 * growing a StateListBuilder past ten states. It also covers parsing per-state corner sizes and
 * laying those corners over a base model with toShapeAppearance. The last checks are the
 * arithmetic and equality of the corner size classes and the box that an arc corner draws.
 */
package app.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.StateSet;
import android.util.Xml;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import sama.october.FuckTapVerify.R;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {
    /**
     * The shorter side is 40, so a fraction f of it is 40 * f: 0.25 gives 10 and 0.5 gives 20.
     */
    private static final RectF BOUNDS = new RectF(0, 0, 100, 40);
    private static final int PRESSED = android.R.attr.state_pressed;
    private static final int ENABLED = android.R.attr.state_enabled;
    private static final int CHECKED = android.R.attr.state_checked;

    private final Context context = RuntimeEnvironment.getApplication();

    /** Reads res/xml/corner_states into a parser set up as its caller does. */
    static CornerStateParser parseCorners(Context context, boolean withTheme) throws Exception {
        XmlResourceParser xml = context.getResources().getXml(R.xml.corner_states);
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        CornerStateParser parser = new CornerStateParser();
        // Ten slots, more than the three items the file holds.
        parser.stateSpecs = new int[10][];
        parser.cornerSizes = new CornerShape[10];
        parser.parseStates(context, xml, Xml.asAttributeSet(xml), withTheme ? context.getTheme() : null);
        xml.close();
        return parser;
    }

    @Test
    public void fromResourceReadsEachItemsSpecAndShape() {
        TypedArray lists = context.getResources().obtainTypedArray(R.array.shape_lists);
        StateListShape shape = StateListShape.fromResource(context, lists, 0);
        lists.recycle();

        // Three items give three states; each spec keeps its sign, and a negative id means the
        // state must be off, as in Android state sets.
        assertEquals(3, shape.stateCount);
        assertArrayEquals(new int[]{PRESSED}, shape.stateSpecs[0]);
        assertArrayEquals(new int[]{-CHECKED}, shape.stateSpecs[1]);
        assertArrayEquals(new int[0], shape.stateSpecs[2]);
        // 50% of the shorter side laid over 12px; a style without cornerSize keeps 12px.
        assertEquals(20f, shape.shapes[0].topLeft.getCornerSize(BOUNDS), 0.001f);
        assertEquals(20f, shape.shapes[0].bottomRight.getCornerSize(BOUNDS), 0.001f);
        assertEquals(12f, shape.shapes[1].topRight.getCornerSize(BOUNDS), 0.001f);
        assertEquals(4f, shape.shapes[2].bottomLeft.getCornerSize(BOUNDS), 0.001f);
        // The empty spec of the last item makes it the default.
        assertSame(shape.shapes[2], shape.defaultShape);
    }

    @Test
    public void fromResourceGivesNullWithoutAStateList() {
        TypedArray lists = context.getResources().obtainTypedArray(R.array.shape_lists);
        // Each of these entries fails at a different step, and each one yields null rather than an
        // exception.
        assertNull(StateListShape.fromResource(context, lists, 1)); // unset
        assertNull(StateListShape.fromResource(context, lists, 2)); // a style, not xml
        assertNull(StateListShape.fromResource(context, lists, 3)); // another root element
        assertNull(StateListShape.fromResource(context, lists, 4)); // no item
        lists.recycle();
    }

    @Test
    public void builderGrowsPastTenStatesAndTakesAnEmptySpecAsDefault() {
        // The constructor's model becomes state 0 with the wildcard spec, as the asserts on index
        // 0 show.
        ShapeAppearanceModel first = new ShapeAppearanceModel();
        StateListBuilder builder = new StateListBuilder(first);
        // These ten states, with the empty spec added after them, bring the count to 12, past ten.
        for (int i = 1; i <= 10; i++) {
            builder.addState(new int[]{i}, new ShapeAppearanceModel());
        }
        ShapeAppearanceModel fallback = new ShapeAppearanceModel();
        // The empty spec is the one that becomes defaultShape, even though the wildcard state came
        // first.
        builder.addState(new int[0], fallback);

        StateListShape shape = new StateListShape(builder);
        assertEquals(12, shape.stateCount);
        assertSame(StateSet.WILD_CARD, shape.stateSpecs[0]);
        assertSame(first, shape.shapes[0]);
        assertArrayEquals(new int[]{10}, shape.stateSpecs[10]);
        assertSame(fallback, shape.defaultShape);
        assertTrue(shape.hasCornerOverride());

        StateListBuilder empty = new StateListBuilder();
        // With no empty spec among the states, the test expects the only state added to serve as
        // the default.
        empty.reset();
        empty.addState(new int[]{PRESSED}, fallback);
        assertSame(fallback, new StateListShape(empty).defaultShape);
    }

    @Test
    public void cornerStateParserReadsDimensionsFractionsAndSpecs() throws Exception {
        // Parsing runs once without a theme and once with one, and every assertion must hold both
        // times.
        for (boolean withTheme : new boolean[]{false, true}) {
            CornerStateParser parser = parseCorners(context, withTheme);

            assertEquals(3, parser.stateCount);
            assertArrayEquals(new int[0], parser.stateSpecs[0]);
            assertArrayEquals(new int[]{PRESSED}, parser.stateSpecs[1]);
            assertArrayEquals(new int[]{-ENABLED}, parser.stateSpecs[2]);
            // Kind 2 is pixels, so the 6 comes back as it is, whatever the bounds.
            CornerSizeValue pixels = parser.cornerSizes[0].cornerSize;
            assertEquals(2, pixels.kind);
            assertEquals(6f, pixels.getCornerSize(BOUNDS), 0.001f);
            CornerSizeValue fraction = parser.cornerSizes[1].cornerSize;
            // Kind 1 scales by the shorter side: 10 over 40 means the stored fraction is 0.25.
            assertEquals(1, fraction.kind);
            assertEquals(10f, fraction.getCornerSize(BOUNDS), 0.001f);
            // The third item gives no size, and CornerShape then reports 0.
            assertNull(parser.cornerSizes[2].cornerSize);
            assertEquals(0f, parser.cornerSizes[2].getCornerSize(BOUNDS), 0f);
            // The first item has the empty spec, so it is the parser's default.
            assertSame(parser.cornerSizes[0], parser.defaultCornerSize);
        }
    }

    @Test
    public void toShapeAppearanceLaysCornerOverridesOverTheDefault() throws Exception {
        ShapeAppearanceModel base = ShapeAppearanceModel.builder(context, R.style.ShapeSmall, 0,
                new FixedCornerSize(0)).build();
        StateListBuilder builder = new StateListBuilder(base);
        // With no corner overridden, toShapeAppearance hands back the base model itself, not a
        // copy.
        assertSame(base, new StateListShape(builder).toShapeAppearance());
        assertFalse(new StateListShape(builder).hasCornerOverride());

        CornerStateParser corners = parseCorners(context, true);
        builder.topLeft = corners;
        StateListShape shape = new StateListShape(builder);
        ShapeAppearanceModel laid = shape.toShapeAppearance();

        // The overridden top-left takes the parser's default item, 6 pixels. The other corners
        // stay the base's, which ShapeSmall sets to 4.
        assertSame(corners.defaultCornerSize, laid.topLeft);
        assertEquals(6f, laid.topLeft.getCornerSize(BOUNDS), 0.001f);
        assertSame(base.topRight, laid.topRight);
        assertEquals(4f, laid.bottomRight.getCornerSize(BOUNDS), 0.001f);
        assertTrue(shape.hasCornerOverride());
    }

    @Test
    public void cornerSizesClampFlattenAndCompare() {
        assertEquals(7f, new FixedCornerSize(7).getCornerSize(BOUNDS), 0f);
        assertEquals(new FixedCornerSize(7), new FixedCornerSize(7));
        assertEquals(new FixedCornerSize(7).hashCode(), new FixedCornerSize(7).hashCode());
        // The test expects two NaN sizes to be unequal.
        assertNotEquals(new FixedCornerSize(Float.NaN), new FixedCornerSize(Float.NaN));
        // Equal numbers in different classes do not compare equal.
        assertNotEquals(new FixedCornerSize(7), new RelativeCornerSize(7));

        // On these bounds a relative size above 20 comes out as 20 and a negative one as 0, while
        // 15 passes through unchanged.
        assertEquals(20f, new RelativeCornerSize(30).getCornerSize(BOUNDS), 0f);
        assertEquals(0f, new RelativeCornerSize(-5).getCornerSize(BOUNDS), 0f);
        assertEquals(15f, new RelativeCornerSize(15).getCornerSize(BOUNDS), 0f);
        assertEquals(new RelativeCornerSize(15), new RelativeCornerSize(15));
        assertNotEquals(new RelativeCornerSize(15), new RelativeCornerSize(16));

        FixedCornerSize four = new FixedCornerSize(4);
        // Nesting is flattened: the outer sum keeps the inner one's wrapped size and adds the
        // offsets, 2 + 3 = 5, giving 4 + 5 = 9.
        SumCornerSize nested = new SumCornerSize(2, new SumCornerSize(3, four));
        assertSame(four, nested.wrapped);
        assertEquals(5f, nested.offset, 0f);
        assertEquals(9f, nested.getCornerSize(BOUNDS), 0f);
        // 4 - 6 = -2, which is held at 0.
        assertEquals(0f, new SumCornerSize(-6, four).getCornerSize(BOUNDS), 0f);
        // Equality and hash follow the flattened form, so the nested sum equals a single sum of 5
        // over the same 4.
        assertEquals(new SumCornerSize(5, four), nested);
        assertEquals(new SumCornerSize(5, four).hashCode(), nested.hashCode());
        // Same offset but a different wrapped size, so the two are unequal.
        assertNotEquals(new SumCornerSize(5, new FixedCornerSize(3)), nested);
    }

    @Test
    public void arcCornerTreatmentDrawsARoundedCorner() {
        // The expected right and bottom are f times f2, 0.5 * 8 = 4 and 1 * 6 = 6, with the corner
        // starting at 0,0.
        assertCornerBounds(4f, 0.5f, 8f);
        assertCornerBounds(6f, 1f, 6f);
    }

    private static void assertCornerBounds(float radius, float f, float f2) {
        ShapePath shapePath = new ShapePath();
        new ArcCornerTreatment().getCornerPath(shapePath, f, f2);
        RectF bounds = new RectF();
        shapePath.path.computeBounds(bounds, true);
        assertEquals(0f, bounds.left, 0.01f);
        assertEquals(0f, bounds.top, 0.01f);
        assertEquals(radius, bounds.right, 0.01f);
        assertEquals(radius, bounds.bottom, 0.01f);
    }
}
