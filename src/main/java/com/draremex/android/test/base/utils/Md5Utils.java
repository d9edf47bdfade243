/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters.
 * md5 returns an empty string if MD5 is unavailable, while md5Utf8 returns its input on any
 * failure.
 */
package com.draremex.android.test.base.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Utils {


    public static String md5(String plainText)
    {
        MessageDigest md = null;
        try
        {
            md = MessageDigest.getInstance("MD5");

        }
        catch (Exception ex)
        {
            System.out.println(ex.toString());
            ex.printStackTrace();
            return "";
        }

        // A null plainText throws here, outside the try, so the caller sees the exception.
        byte[] byteArray = plainText.getBytes(Charset.forName("UTF-8"));

        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < md5Bytes.length; i++)
        {
            // Masking makes a negative byte such as -1 become 255, so toHexString gives "ff"
            // rather than "ffffffff".
            int val = ((int) md5Bytes[i]) & 0xff;

            // Values 0 to 15 give one hex digit, so the leading zero keeps each byte two
            // characters wide, e.g. 10 becomes "0a".
            if (val < 16)
                hexValue.append("0");

            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();

    }
    
    /**
     * 取字符串UTF-8编码的MD5十六进制值，出错时返回原字符串
     */
    public static String md5Utf8(String md5Str) {

        try {
            StringBuffer sb = new StringBuffer();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(md5Str.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            // Reached only on success; any exception, including a null input, leaves md5Str as
            // passed in.
            md5Str = sb.toString();
        } catch (Exception e) {
        }

        return md5Str;
    }
    


    public static void main(String[] args)
    {
        String plainText = new String("The quick brown fox jumps over the lazy dog");
        System.out.println("string is " + plainText);
        String md5 = md5(plainText);
        System.out.println("MD5 string is " + md5);
    }

}
