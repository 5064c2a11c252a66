package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library, which no registry here serves: each kind of toast is a plain
 * Toast whose text starts with the kind's mark, so success, error, info and warning stay apart.
 */
public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "✔ ", message, duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "✖ ", message, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "ℹ ", message, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "⚠ ", message, duration, withIcon);
    }

    private static Toast make(Context context, String mark, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, withIcon ? mark + message : message, duration);
    }
}
