// Stand-in for es.dmoral.toasty.Toasty (GrenderG's Toasty library); the Maven registry does not
// serve that library, so this file replaces it with the members the app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages as plain Android toasts: {@code normal} for information, {@code error} for
 * errors. Each call returns the toast; the caller shows it.
 */
public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * A plain toast, unlike Toasty's red error toast with an icon.
     */
    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
