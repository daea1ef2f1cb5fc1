package app.registry;

import android.content.Context;

import java.util.List;

/**
 * A component that ComponentRegistry creates once. The caller's providers implement it and need a
 * no-argument constructor.
 */
public interface ComponentProvider<T> {

    /**
     * Creates the product, after every provider in dependencies() has created its own.
     */
    T create(Context context);

    /**
     * The provider classes whose products are created first.
     */
    List<Class<? extends ComponentProvider<?>>> dependencies();
}
