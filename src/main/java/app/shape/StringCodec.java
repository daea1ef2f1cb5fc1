/*
 * Static helpers that build strings and numbers from encoded data. decodeShorts XORs each short in
 * a slice with a key to make one character. decodeHex turns hex pairs into bytes and XORs them
 * with digits drawn from Math.random on each call. getMask mixes a constant with StringUtils.SEED.
 */
package app.shape;

import java.io.ByteArrayOutputStream;

import app.util.StringUtils;

public class StringCodec {

    /**
     * Public and mutable; StringUtils.codeMask reads it, so changing it changes that result.
     */
    public static int SEED = -615;


    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] ca = new char[length];
        for (int i = 0; i < length; i++) {
            // Each character is short XOR key, so 0x42 with key 3 gives 'A'. A slice that runs
            // past the end of the array throws ArrayIndexOutOfBoundsException.
            ca[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(ca);
    }

    public static String decodeHex(String s) { String hv =
            "";
        String hc = "";
        for (int i = 0; i < 15; ++i) { byte b = (byte)i; hv += Integer.toHexString(b); hc += (byte) ((int) (Math.random() * 10) ^ b); } ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i=0 ; i<s.length() ; i+=2) baos.write((hv.indexOf(s.charAt(i)) << 4 | hv.indexOf(s.charAt(i + 1)))); byte[] hb = baos.toByteArray(); int hbl = hb.length; int hcl = hc.length(); for (int j = 0; j < hbl; ++j) hb[j] ^= hc.charAt(j % hcl);
        return new String(hb); }

    public static int getMask() { return 0xfffffda5 ^ StringUtils.SEED; }
    /**
     * Throws NullPointerException on null.
     */
    public static int hashOf(Object o) { return o.hashCode(); }

}
