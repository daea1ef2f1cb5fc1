/*
 * Checks ComponentRegistry with providers that record each creation into one shared static list.
 * One test registers a bundle twice and expects dependencies first, each product created once and
 * then cached. The other test covers a dependency cycle, a class name that cannot be loaded and a
 * null bundle. setUp clears the list and the static singleton, so each test starts with a new
 * registry.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sama.october.FuckTapVerify.R;

@RunWith(RobolectricTestRunner.class)
public class ComponentRegistryTest {
    /**
     * Shared by every Recorded subclass and filled in creation order, so it has to be cleared
     * before each test.
     */
    static final List<Class<?>> CREATED = new ArrayList<>();

    /** Records each product it creates, in order; its dependencies are given to it. */
    abstract static class Recorded implements ComponentProvider<Object> {
        private final List<Class<? extends ComponentProvider<?>>> dependencies;

        @SafeVarargs
        Recorded(Class<? extends ComponentProvider<?>>... dependencies) {
            // List.of gives a list that cannot be changed, so each provider's dependencies stay as
            // its constructor set them.
            this.dependencies = List.of(dependencies);
        }

        @Override
        public Object create(Context context) {
            CREATED.add(getClass());
            return new Object();
        }

        @Override
        public List<Class<? extends ComponentProvider<?>>> dependencies() {
            return dependencies;
        }
    }

    public static final class Base extends Recorded {
    }

    public static final class OnBase extends Recorded {
        public OnBase() {
            super(Base.class);
        }
    }

    /**
     * CycleA and CycleB name each other, so following dependencies from either one leads back to
     * it.
     */
    public static final class CycleA extends Recorded {
        public CycleA() {
            super(CycleB.class);
        }
    }

    public static final class CycleB extends Recorded {
        public CycleB() {
            super(CycleA.class);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CREATED.clear();
        // Without this, the singleton from an earlier test would keep its cached products and skew
        // the counts and the CREATED order.
        ComponentRegistry.instance = null;
    }

    @Test
    public void registerFromBundleCreatesDependenciesFirstAndOnce() {
        String marker = context.getString(R.string.component_marker);
        Bundle bundle = new Bundle();
        bundle.putString(OnBase.class.getName(), marker);
        bundle.putString(Base.class.getName(), marker);
        // A value other than the marker is skipped, so CycleA is never reached and no cycle error
        // comes up in this test.
        bundle.putString(CycleA.class.getName(), "other");
        // String is not a ComponentProvider; the assertions show it is neither created nor cached.
        bundle.putString(String.class.getName(), marker);

        ComponentRegistry registry = ComponentRegistry.getInstance(context);
        registry.registerFromBundle(bundle);
        // The second call creates nothing new: CREATED still holds just Base, then OnBase.
        registry.registerFromBundle(bundle);

        assertEquals(List.of(Base.class, OnBase.class), CREATED);
        assertEquals(2, registry.instances.size());
        assertEquals(new HashSet<>(List.of(Base.class, OnBase.class)), registry.components);
        // A provider already in instances comes back as the same object, even when given a fresh
        // path set.
        assertSame(registry.instances.get(OnBase.class), registry.initComponent(OnBase.class, new HashSet()));
        assertSame(registry, ComponentRegistry.getInstance(context));
    }

    @Test
    public void cyclesUnknownClassesAndNullBundles() {
        ComponentRegistry registry = ComponentRegistry.getInstance(context);

        HashSet path = new HashSet();
        path.add(CycleA.class);
        // A path that already holds CycleA counts as a cycle at once, and the
        // IllegalStateException comes out unwrapped.
        assertThrows(IllegalStateException.class, () -> registry.initComponent(CycleA.class, path));
        // From an empty path the cycle shows up only when CycleB's dependency leads back to
        // CycleA. The IllegalStateException then arrives wrapped in two ComponentExceptions.
        ComponentException nested = assertThrows(ComponentException.class, () -> registry.initComponent(CycleA.class, new HashSet()));
        assertTrue(nested.getCause() instanceof ComponentException);
        assertTrue(nested.getCause().getCause() instanceof IllegalStateException);
        // A failed creation leaves nothing cached for CycleA.
        assertFalse(registry.instances.containsKey(CycleA.class));

        Bundle unknown = new Bundle();
        unknown.putString("app.registry.NoSuchProvider", context.getString(R.string.component_marker));
        ComponentException missing = assertThrows(ComponentException.class, () -> registry.registerFromBundle(unknown));
        assertTrue(missing.getCause() instanceof ClassNotFoundException);

        // A null bundle is accepted and registers nothing.
        registry.registerFromBundle(null);
        assertTrue(registry.components.isEmpty());
        assertTrue(registry.instances.isEmpty());
    }
}
