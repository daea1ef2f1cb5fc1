/*
 * Makes sure a color list is never null. On API 27 and below, it logs a warning when a list is
 * transparent by default but not when enabled and pressed. A null list becomes a single fully
 * transparent color. Any other list is returned unchanged, because the check only logs.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class ColorStates {
    private static final short[] encoded = new short[]{1850, 1820, 1802, 1871, 1806, 1871, 1793, 1792, 1793, 1858, 1819, 1821, 1806, 1793, 1820, 1823, 1806, 1821, 1802, 1793, 1819, 1871, 1804, 1792, 1795, 1792, 1821, 1871, 1801, 1792, 1821, 1871, 1819, 1799, 1802, 1871, 1803, 1802, 1801, 1806, 1818, 1795, 1819, 1871, 1804, 1792, 1795, 1792, 1821, 1871, 1806, 1820, 1871, 1798, 1819, 1871, 1816, 1798, 1795, 1795, 1871, 1805, 1802, 1871, 1818, 1820, 1802, 1803, 1871, 1819, 1792, 1871, 1801, 1798, 1793, 1798, 1820, 1799, 1871, 1821, 1798, 1823, 1823, 1795, 1802, 1871, 1806, 1793, 1798, 1794, 1806, 1819, 1798, 1792, 1793, 1857};
    /**
     * The state set used to read the color an enabled view shows while pressed.
     */
    public static final int[] ENABLED_PRESSED_STATES = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = ColorStates.class.getSimpleName();

    public static ColorStateList sanitizeColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= 27) {
                // If the list has no entry for that state, the fallback 0 is returned, which
                // counts as transparent, so no warning is logged.
                if (Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
                    Log.w(TAG, StringUtils.decodeShorts(encoded, 0, 96, 1903));
                }
            }
        } else {
            colorStateList = ColorStateList.valueOf(0);
        }
        return colorStateList;
    }

}
