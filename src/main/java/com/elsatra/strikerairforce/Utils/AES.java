/*
 * Turns a string into bytes and back with one fixed key. encrypt draws a new IV on each call, so
 * the same text gives different output every time. decrypt expects exactly that layout: IV first,
 * then cipher text. With PKCS5 padding a 5-byte string becomes a 16-byte block, so encrypt returns
 * 16 + 16 = 32 bytes.
 */
package com.elsatra.strikerairforce.Utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in CBC mode with PKCS5 padding. encrypt puts a random 16-byte IV in front of the cipher
 * text, and decrypt reads it back from there.
 */
public class AES {
    /**
     * Both methods build their ciphers from this one key, so decrypt only reads data that encrypt
     * made with the same key.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("Xk3!pQ9#vL2@sR7$".getBytes(StandardCharsets.UTF_8), "AES");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static byte[] encrypt(String text) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // copyOf keeps the IV in bytes 0 to 15 and pads the array with zeros to its full
            // length; the body then overwrites everything from IV_LENGTH on.
            byte[] output = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, output, IV_LENGTH, body.length);
            return output;
        } catch (GeneralSecurityException e) {
            // Checked crypto errors come out unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first IV_LENGTH bytes are the IV; data shorter than that makes IvParameterSpec
            // throw IllegalArgumentException, which the catch below does not take.
            cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            // Here a bad padding, for example from a wrong key or cut-off data, reaches the caller
            // as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
