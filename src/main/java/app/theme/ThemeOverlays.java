package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Wraps a context with the overlay style read from a view's attributes.
 */
public class ThemeOverlays {

    /**
     * Order matters: index 0 is android:theme and index 1 is the fallback read in getThemeResId.
     */
    private static final int[] themeAttrs = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };
    private static final int[] styleAttrs = new int[] {
            R.attr.materialThemeOverlay
    };

 /*
  * Used to grab the theme set on the view in layout files
  */

    private static int getThemeResId(Context context, AttributeSet attributeSet) {
        int themeResId = 0;
        TypedArray a = context.obtainStyledAttributes(attributeSet, themeAttrs);
        themeResId = a.getResourceId(0, 0); // from android:theme
        // android:theme takes precedence; the second attribute is read only when the first is
        // absent, and 0 means neither was set.
        if (themeResId == 0) {
            // didn't find it, try the second attribute
            themeResId = a.getResourceId(1, 0);
        }
        // TypedArray must be recycled after use; every value is read before this call.
        a.recycle();
        return themeResId;
    }

    /*
     * Used to grab the style attribute set
     */

    private static int getStyleResId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int styleResId = a.getResourceId(0, 0);
        a.recycle();
        return styleResId;
    }

  /*
   * Wraps the supplied current <code>context</code> with the overlay style for
   * the component identified by the <code>attributeSet</code>, <code>defStyleAttr</code>, and
   * <code>defStyleRes</code>.
   */

    public static Context createThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int styleResId = getStyleResId(context, attributeSet, defStyleAttr, defStyleRes);
        // Skips re-wrapping a context that already carries this exact style, so repeated inflation
        // does not nest wrappers.
        boolean sameStyle = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleResId;

        // 0 means no style was resolved from the attributes or the defaults.
        if (styleResId == 0 || sameStyle) {
            // Provided context already has said style applied so, do not apply again
            return context;
        }

        Context themedContext = new ContextThemeWrapper(context, styleResId);

        // check theme attribute on the original context
        int themeResId = getThemeResId(context, attributeSet);
        if (themeResId != 0) {
            // Applied with force=true, so the theme from the layout attribute overrides values
            // from the overlay style.
            themedContext.getTheme().applyStyle(themeResId, true);
        }

        return themedContext;
    }
}
