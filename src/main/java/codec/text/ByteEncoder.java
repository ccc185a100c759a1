package codec.text;

import android.util.Base64;

/**
 * Turns binary data, such as cipher output, into text.
 */
public class ByteEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
