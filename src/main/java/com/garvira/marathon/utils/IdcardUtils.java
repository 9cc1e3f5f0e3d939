/*
 * Validates an 18-character ID number in three steps. It checks the shape with a regex, checks
 * that characters 7 to 14 form a real date in yyyyMMdd, and checks that the last character matches
 * the weighted checksum of the first 17 digits. It returns false at the first failed check.
 */
package com.garvira.marathon.utils;

/**
 * Checks an 18-digit resident identity card number: birth date and the ISO 7064 check digit.
 */
public class IdcardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean validateCard(String idCard) {
        // Requires 17 digits and a final digit, X or x, and rejects null.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990231 instead of rolling them over into March.
        format.setLenient(false);
        try {
            // The substring covers indexes 6 to 13, the eight date digits.
            format.parse(idCard.substring(6, 14));
        } catch (java.text.ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 picks the expected character. For example, a remainder of 2 expects 'X', and a
        // lowercase 'x' is upper-cased before the compare.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
