package com.lantavel.common;

import java.util.ArrayList;

/**
 * Letter styles for the font style page, the fancy text screen and the keyboard. stringarr holds
 * the style names and FancyFontList, at the same position, the style's letters: a-z at 0 to 25,
 * A-Z at 26 to 51. Position 0 is plain letters.
 */
public class FancyFont {
    public static ArrayList<String> stringarr = new ArrayList<>();
    public static ArrayList<String[]> FancyFontList = new ArrayList<>();

    public static void addFont() {
        stringarr.clear();
        FancyFontList.clear();
        add("Normal", 'a', 'A');
        add("Bold", 0x1D41A, 0x1D400);
        add("Sans Bold", 0x1D5EE, 0x1D5D4);
        add("Sans Italic", 0x1D622, 0x1D608);
        add("Monospace", 0x1D68A, 0x1D670);
        add("Circled", 0x24D0, 0x24B6);
        add("Fullwidth", 0xFF41, 0xFF21);
    }

    private static void add(String name, int small, int capital) {
        String[] letters = new String[52];
        for (int i = 0; i < 26; i++) {
            letters[i] = new String(Character.toChars(small + i));
            letters[26 + i] = new String(Character.toChars(capital + i));
        }
        stringarr.add(name);
        FancyFontList.add(letters);
    }

    /**
     * Writes text in the style at that position; characters other than a-z and A-Z stay as they
     * are, and so does the whole text when the position has no style.
     */
    public static String convert(String text, int style) {
        if (style < 0 || style >= FancyFontList.size()) return text;
        String[] letters = FancyFontList.get(style);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 'a' && c <= 'z') out.append(letters[c - 'a']);
            else if (c >= 'A' && c <= 'Z') out.append(letters[26 + c - 'A']);
            else out.append(c);
        }
        return out.toString();
    }
}
