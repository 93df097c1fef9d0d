/*
 * Callback that BaseSpecificObserver invokes, with the dialog, when its loading dialog is
 * cancelled.
 */
package com.gs.xinmaliu.http;

import android.content.DialogInterface;

public interface DialogCancelListener {
    void onDialogCanceled(DialogInterface dialog);
}
