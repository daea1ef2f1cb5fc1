package app.registry;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.shape.StringCodec;

/**
 * Process-wide registry. It creates each registered ComponentProvider's product once, creating
 * dependencies first, and caches the result by class.
 */
public final class ComponentRegistry {
    private static final short[] encoded = new short[]{1505, 1475, 1484, 1484, 1485, 1494, 1410, 1483, 1484, 1483, 1494, 1483, 1475, 1486, 1483, 1496, 1479, 1410, 1469, 1459, 1488, 1514, 1520, 1535, 1526, 1459, 1527, 1526, 1511, 1526, 1520, 1511, 1526, 1527, 1469};
    public static final Object LOCK = new Object();
    public volatile static ComponentRegistry instance;
    public final Context appContext;
    public final HashSet components;
    public final HashMap instances;

    public ComponentRegistry(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold an
        // Activity.
        this.appContext = context.getApplicationContext();
        this.components = new HashSet();
        this.instances = new HashMap();
    }

    /**
     * Double-checked locking: instance is volatile, so a thread that sees it non-null sees a fully
     * built registry. Only the first caller's context is used.
     */
    public static ComponentRegistry getInstance(Context ctx) {
        if (ComponentRegistry.instance == null) {
            synchronized (LOCK) {
                if (ComponentRegistry.instance == null) {
                    ComponentRegistry.instance = new ComponentRegistry(ctx);
                }
            }
        }

        return ComponentRegistry.instance;
    }


    /**
     * A bundle key is registered only when its string value equals the resource string. The key is
     * then loaded as a class name, and classes not assignable to ComponentProvider are skipped. A
     * null bundle does nothing. An unknown class name ends in ComponentException wrapping ClassNotFoundException.
     */
    public final void registerFromBundle(Bundle bundle) {
        final int value = StringCodec.hashOf("\u06e7\u06e4\u06e7") ^ StringCodec.hashOf("\u06e2\u06e4\u06e4");
        String componentMarker = this.appContext.getString(0x7f0f7754 ^ value);
        if (bundle != null) {
            try {
                // One set for the whole pass, so a cycle is found wherever it starts.
                HashSet set = new HashSet();
                Iterator iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (componentMarker.equals(bundle.getString(key, null))) {
                        Class<?> type = Class.forName(key);
                        if (ComponentProvider.class.isAssignableFrom(type)) {
                            this.components.add(type);
                        }
                    }
                }
                // Walks every registered class, including ones from earlier calls. Those already
                // built come back from the cache.
                for (Class<?> clazz : (HashSet<Class<?>>) this.components) {
                    initComponent(clazz, set);
                }
            } catch (ClassNotFoundException e) {
                throw new ComponentException(e);
            }
        }
    }

    /**
     * hashSet holds the classes being built on the current path. Meeting one again is a dependency
     * cycle. At this level it throws IllegalStateException; from a nested call it arrives wrapped
     * in ComponentException.
     */
    public final Object initComponent(Class cls, HashSet hashSet) {
        HashMap hashMap = this.instances;
        String messagePrefix = StringUtils.decodeShorts(encoded, 0, 18, 1442);
        boolean tracing = Trace.isEnabled();
        Object obj;
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(messagePrefix + cls.getName() + StringUtils.decodeShorts(encoded, 18, 17, 1427));
            }
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor. Any failure in construction, dependencies
                    // or create() is rethrown wrapped in ComponentException.
                    ComponentProvider componentProvider = (ComponentProvider) cls.getDeclaredConstructor().newInstance();
                    for (Class dependency : (List<Class>) componentProvider.dependencies()) {
                        if (!hashMap.containsKey(dependency)) {
                            initComponent(dependency, hashSet);
                        }
                    }
                    obj = componentProvider.create(this.appContext);
                    // Cached only after create() returns, so a failed provider is not stored.
                    hashSet.remove(cls);
                    hashMap.put(cls, obj);
                } catch (Throwable t) {
                    throw new ComponentException(t);
                }
            } else {
                obj = hashMap.get(cls);
            }
        } finally {
            Trace.endSection();
        }
        return obj;
    }
}
