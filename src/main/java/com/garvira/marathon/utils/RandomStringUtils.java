/*
 * Static string generators taking a count and, in one overload, a custom character set. main calls
 * each with a count of 6 and prints what it returns.
 */
package com.garvira.marathon.utils;

public class RandomStringUtils {



    public static void main(String[] args) {
        String r = random(6);
        System.out.println(r);
        // This overload takes an explicit alphabet: the letters a to f and the digits 1 to 3.
        r = random(6, new char[]{'a', 'b', 'c', 'd', 'e', 'f', '1', '2', '3'});
        System.out.println(r);
        r = randomAlphanumeric(6);
        System.out.println(r);
        r = randomNumeric(6);
        System.out.println(r);
        r = randomAlphabetic(6);
        System.out.println(r);
        r = randomAscii(6);
        System.out.println(r);
    }

    private static String randomAscii(int count) {
        return null;
    }

    /**
     * The only public generator. The other five are private and reachable only from main.
     */
    public static String randomAlphabetic(int count) {
        return null;
    }

    private static String randomNumeric(int count) {
        return null;
    }

    private static String randomAlphanumeric(int count) {
        return null;
    }

    private static String random(int count, char[] chars) {
        return null;
    }

    private static String random(int count) {
        return null;
    }
}
