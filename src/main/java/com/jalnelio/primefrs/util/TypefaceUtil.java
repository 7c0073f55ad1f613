package com.jalnelio.primefrs.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of the default typefaces (for example Typeface.SERIF) with a font from the assets,
 * so views using that family show the app's font.
 */
public class TypefaceUtil {

    /**
     * Sets the static Typeface field named {@code defaultFontNameToOverride} to the font at
     * {@code customFontFileNameInAssets}. A failure is logged and leaves the default font.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            // The name must match a static field of Typeface, for example "SERIF". An unknown name
            // throws NoSuchFieldException, which is logged below.
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The null receiver is used because the field is static. Only views created after this
            // call pick up the new font.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride, e);
        }
    }
}
