/*
 * Shared stateless handler for the divide-by-zero alert's button. It only cancels the dialog, so
 * one static instance serves every alert.
 */
package app.ui;

import android.content.DialogInterface;

public final class DivideByZeroDialogListener implements DialogInterface.OnClickListener {
    public static final DivideByZeroDialogListener INSTANCE = new DivideByZeroDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
