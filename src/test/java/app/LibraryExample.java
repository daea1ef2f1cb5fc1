/*
 * Runs the library under Robolectric and prints each result instead of asserting it. It registers
 * two providers through meta-data, with Repository depending on Database. It then builds a
 * StateListShape from the first shape_lists entry and prints each state's top-left corner. Next it
 * parses corner_states into a CornerStateParser, sets that as a StateListBuilder's top-left corner
 * and flattens the result with toShapeAppearance. Last it draws an arc corner and prints the
 * path's bounds.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Xml;

import app.registry.ComponentProvider;
import app.registry.ComponentRegistry;
import app.shape.ArcCornerTreatment;
import app.shape.CornerShape;
import app.shape.CornerStateParser;
import app.shape.ShapeAppearanceModel;
import app.shape.ShapePath;
import app.shape.StateListBuilder;
import app.shape.StateListShape;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import sama.october.FuckTapVerify.R;

/**
 * A caller's part, run with `mvn -B test -Dtest=LibraryExample`; it prints what each call gave.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    /**
     * 100 wide and 40 high, so a corner given as a fraction is measured against 40: 50% gives 20.
     */
    private static final RectF BOUNDS = new RectF(0, 0, 100, 40);

    public static final class Database implements ComponentProvider<String> {
        @Override
        public String create(Context context) {
            System.out.println("  created Database");
            return "database";
        }

        @Override
        public List<Class<? extends ComponentProvider<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static final class Repository implements ComponentProvider<String> {
        @Override
        public String create(Context context) {
            System.out.println("  created Repository");
            return "repository";
        }

        @Override
        public List<Class<? extends ComponentProvider<?>>> dependencies() {
            // Database is listed here, so the registry creates it before Repository, even though
            // both are keys in the meta-data.
            return List.of(Database.class);
        }
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        System.out.println("registerFromBundle:");
        String marker = context.getString(R.string.component_marker);
        Bundle metaData = new Bundle();
        // A key counts as a provider only when its value equals the component_marker string;
        // ComponentRegistryTest shows that a key with another value is skipped.
        metaData.putString(Repository.class.getName(), marker);
        metaData.putString(Database.class.getName(), marker);
        ComponentRegistry registry = ComponentRegistry.getInstance(context);
        registry.registerFromBundle(metaData);
        // Two products are expected, one per provider, each created once.
        System.out.println("  cached: " + registry.instances.size() + " products");

        System.out.println("StateListShape.fromResource, bounds " + BOUNDS.toShortString() + ":");
        TypedArray lists = context.getResources().obtainTypedArray(R.array.shape_lists);
        // Index 0 holds a valid state list; ShapeTest expects three states there, with the pressed
        // state's corners at 20 for these bounds.
        StateListShape shape = StateListShape.fromResource(context, lists, 0);
        lists.recycle();
        for (int i = 0; i < shape.stateCount; i++) {
            System.out.println("  state " + Arrays.toString(shape.stateSpecs[i]) + " corner "
                    + shape.shapes[i].topLeft.getCornerSize(BOUNDS));
        }

        System.out.println("CornerStateParser on a StateListBuilder's top-left corner:");
        XmlResourceParser xml = context.getResources().getXml(R.xml.corner_states);
        // Steps to the root element, so the parser stands on the first start tag when parseStates
        // reads it.
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        CornerStateParser corners = new CornerStateParser();
        // The caller sizes both arrays; ten slots cover the three items in corner_states.
        corners.stateSpecs = new int[10][];
        corners.cornerSizes = new CornerShape[10];
        corners.parseStates(context, xml, Xml.asAttributeSet(xml), context.getTheme());
        xml.close();
        StateListBuilder builder = new StateListBuilder(new ShapeAppearanceModel());
        builder.topLeft = corners;
        // With only top-left overridden, toShapeAppearance puts the parser's default item, 6
        // pixels, at top-left; top-right stays the base model's FixedCornerSize(0).
        ShapeAppearanceModel laid = new StateListShape(builder).toShapeAppearance();
        System.out.println("  " + corners.stateCount + " corner states; toShapeAppearance top-left "
                + laid.topLeft.getCornerSize(BOUNDS) + ", top-right " + laid.topRight.getCornerSize(BOUNDS));

        System.out.println("ArcCornerTreatment.getCornerPath(path, 0.5, 8):");
        ShapePath shapePath = new ShapePath();
        // ShapeTest expects this path to span 0 to 4 on each axis, which is 0.5 times 8.
        new ArcCornerTreatment().getCornerPath(shapePath, 0.5f, 8f);
        RectF pathBounds = new RectF();
        shapePath.path.computeBounds(pathBounds, true);
        System.out.println("  path bounds " + pathBounds.toShortString());
    }
}
