/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding under a fixed key and IV, and
 * returns the ciphertext as a single Base64 line.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class AesCipher {
    private static String key = "YOUR_AES_KEY_16B";
    // aes 加密  偏移量
    private static String iv = "0392039203920300";

    /**
     * aes 加密
     */
    public static String encrypt(String string) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key string's bytes in the platform default charset become the AES key, so they must
        // come to 16, 24 or 32 bytes or init throws InvalidKeyException.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // CBC needs a 16-byte IV; any other length makes init throw.
        IvParameterSpec paramSpec = new IvParameterSpec(iv.getBytes());
        byte[] aes;

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);
        aes = cipher.doFinal(string.getBytes("utf-8"));
        return Base64.encodeToString(aes, Base64.NO_WRAP);
    }


}
