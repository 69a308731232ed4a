package callback;

/** Stand-in for the one-argument function type the update check hands its result to. */
public interface Callback {
    void invoke(Object value);
}
