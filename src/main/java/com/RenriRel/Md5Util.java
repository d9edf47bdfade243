/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if MessageDigest
 * throws. getBytes uses the platform default charset, so the same text can hash differently under
 * different charsets.
 */
package com.RenriRel;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String source) {
        byte[] sourceBytes = source.getBytes();
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };

        String result = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(sourceBytes);
            byte[] bytes = messageDigest.digest();
            int j = bytes.length;
            char resultCharArray[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = bytes[i];
                // Each byte becomes two hex characters, high nibble first, so 0x3a gives "3a". The
                // mask after the shift drops the sign bits that a negative byte brings in when it
                // is promoted to int.
                resultCharArray[k++] = hexDigits[byte0 >>> 4 & 0xf];
                resultCharArray[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(resultCharArray);
        } catch (Exception exception) {
        }
        return result;
    }
}
