/*
 * Generates a numeric string within a range and keeps one result as a shared code, which stays
 * null until generateRandomCode runs.
 */
package com.draremex.android.test.base.utils;

import com.draremex.android.test.AppState;

import java.util.Random;

public class RandomUtils {
    private static String randomCode;

    public static String getRandomCode() {
        return randomCode;
    }

    public static void generateRandomCode() {
        randomCode = randomInRange(AppState.DELAY_MS, AppState.TIMEOUT_MS);
    }

    public static String randomInRange(int min, int max) {
        Random random = new Random();
        // nextInt(max) needs max greater than 0. For example, with min 3 and max 10, nextInt gives
        // 0 to 9 and % 8 gives 0 to 7, so s is 3 to 10, with 3 and 4 each reached from two values.
        int s = random.nextInt(max) % (max - min + 1) + min;
        return String.valueOf(s);
    }

    public static void main(String[] args) {
        String random_code = randomInRange(AppState.DELAY_MS, AppState.TIMEOUT_MS);
        System.out.print(random_code);
    }
}
