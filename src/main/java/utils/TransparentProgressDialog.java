package utils;

import android.app.Dialog;
import android.content.Context;

public class TransparentProgressDialog extends Dialog {
    public TransparentProgressDialog(Context context) {
        super(context);
    }
}
