package com.lantavel.common;

import android.content.Context;

import java.util.ArrayList;

/**
 * Symbols of the keyboard's ?123 page.
 */
public class Global {
    /**
     * The printable ASCII characters that are not letters: digits first, then punctuation.
     */
    public static ArrayList<String> ascii = new ArrayList<>();

    public static void getASCII(Context context) {
        ascii.clear();
        for (char c = '0'; c <= '9'; c++) {
            ascii.add(String.valueOf(c));
        }
        for (char c = '!'; c <= '~'; c++) {
            if (!Character.isLetterOrDigit(c)) {
                ascii.add(String.valueOf(c));
            }
        }
    }
}
