/*
 * Shared stateless handler for the overflow alert's Ok button. Cancelling the dialog is its only
 * effect, so one static instance serves all alerts.
 */
package app.ui;

import android.content.DialogInterface;

public final class OverflowDialogListener implements DialogInterface.OnClickListener {
    public static final OverflowDialogListener INSTANCE = new OverflowDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
