/*
 * A plain Dialog, owned by the given activity, whose only content is the custom_progress_dialog
 * layout.
 */
package com.valrorel.hindienglishtranslation;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog that shows only a spinner, while an ad loads.
 */
public class CustomProgressDialog extends Dialog {
    public CustomProgressDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.custom_progress_dialog);
    }
}
