// Stand-in for soup.neumorphism.NeumorphCardView (the Neumorphism library); the Maven registry does
// not serve that library, so this file replaces it with what the app's layouts and code use.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card that holds other views. Here a plain FrameLayout, without the soft-shadow drawing.
 */
public class NeumorphCardView extends FrameLayout {

    public NeumorphCardView(Context context) {
        super(context);
    }

    /**
     * Library neumorph attributes go unread here.
     */
    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
