/*
 * Tests ColorStates.sanitizeColor and the two hex decoders. sanitizeColor turns null into a list
 * whose default colour is 0 and returns other lists as they are. At SDK 27 the test expects
 * exactly one warning, raised by the single-colour list and not by the pressed-state list.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.Log;

import app.shape.StringCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void sanitizeColorReplacesNullAndWarnsOnOldSdks() {
        ColorStateList none = ColorStates.sanitizeColor(null);
        assertEquals(0, none.getDefaultColor());

        ColorStateList pressedOnly = new ColorStateList(
                new int[][]{ColorStates.ENABLED_PRESSED_STATES, new int[0]},
                new int[]{0xFF000000, 0x00000000});
        assertSame(pressedOnly, ColorStates.sanitizeColor(pressedOnly));
        assertTrue(ShadowLog.getLogsForTag(ColorStates.TAG).isEmpty());

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set through reflection to reach the older-SDK branch, and the finally block
        // puts the real value back for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            assertSame(pressedOnly, ColorStates.sanitizeColor(pressedOnly));
            ColorStates.sanitizeColor(ColorStateList.valueOf(0xFF000000));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(1, ShadowLog.getLogsForTag(ColorStates.TAG).size());
        assertEquals(Log.WARN, ShadowLog.getLogsForTag(ColorStates.TAG).get(0).type);
    }

    @Test
    public void decodeHexGivesOneCharForEachTwoDigits() {
        // Two hex digits give one char, so six digits give 3 and an empty string gives 0. Both
        // decoders follow this rule, and lowercase digits are accepted.
        assertEquals(3, StringCodec.decodeHex("414243").length());
        assertEquals(2, StringUtils.decodeHex("4a5b").length());
        assertEquals(0, StringUtils.decodeHex("").length());
    }
}
