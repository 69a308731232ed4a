package listener;

/** Stand-in for the store's install state listener (not served here). */
public interface StateListener {
    void onStateUpdate(Object state);
}
