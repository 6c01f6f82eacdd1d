package ru.sollenix.vocaberry.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The promo code of a day: the first four hex digits of the MD5 of the date ("yyyyMMdd"),
 * upper case (the promo input is upper case).
 */
public class PromocodeHash {
    private static final int LENGTH = 4;

    public static String shortMd5(Date date) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(day.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.substring(0, LENGTH);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
