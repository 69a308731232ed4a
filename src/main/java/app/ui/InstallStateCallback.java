/*
 * Adapts install-state updates to a Callback by forwarding each state object unchanged to the
 * listener given at construction.
 */
package app.ui;

import callback.Callback;
import listener.StateListener;

public final class InstallStateCallback implements StateListener {
    public final Callback listener;

    public InstallStateCallback(Callback listener) { this.listener = listener; }

    @Override
    public final void onStateUpdate(Object state) {
        Callback listener = this.listener;
        listener.invoke(state);
    }
}
