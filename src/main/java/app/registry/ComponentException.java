package app.registry;

/**
 * Unchecked exception that wraps a failure met while registering or creating components.
 */
public final class ComponentException extends RuntimeException {

    public ComponentException(Throwable cause) {
        super(cause);
    }
}
