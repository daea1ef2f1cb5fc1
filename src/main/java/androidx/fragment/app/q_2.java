package androidx.fragment.app;

/**
 * Unchecked exception that wraps a failure met while registering or creating components.
 */
public final class q_2 extends RuntimeException {

    public q_2(Throwable cause) {
        super(cause);
    }
}
