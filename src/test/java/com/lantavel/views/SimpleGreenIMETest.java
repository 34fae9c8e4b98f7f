/*
 * Types on the keyboard input method through the shared test base and checks the text it commits
 * to the field. It covers letters, one-shot shift, delete, space, the symbol page and suggestions.
 * It also covers swipes, a start without the app, and a refresh after destroy.
 */
package com.lantavel.views;

import android.view.ViewGroup;

import com.lantavel.AppTest;
import com.lantavel.common.Global;
import com.lantavel.utils.KeypadGreenUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SimpleGreenIMETest extends AppTest {

    @Test
    public void typesLettersShiftDeleteAndSpaceIntoTheField() {
        startKeyboard();
        // Shift applies to one letter only: hi is typed, A is added and deleted, O is shifted,
        // then a space and a lowercase a give hiO a.
        press("h", "i", "⇧", "A", "⌫", "⇧", "O", "space", "a");
        assertEquals("hiO a", field.getText().toString());
    }

    @Test
    public void symbolPageTypesGloblesSymbolsAndGoesBack() {
        // Loads the symbol list before start so that each symbol's key can be looked up.
        Global.getASCII(context);
        startKeyboard();
        press("?123");
        for (String symbol : Global.ascii) {
            assertNotNull(symbol, find(keyboard, symbol));
        }
        press("7", "@", "ABC", "b");
        assertEquals("7@b", field.getText().toString());
    }

    @Test
    public void tappedSuggestionReplacesTheWordBeingTyped() {
        KeypadGreenUtils.SuggestionWords.add("hello");
        KeypadGreenUtils.SuggestionWords.add("help");
        KeypadGreenUtils.SuggestionWords.add("world");
        startKeyboard();
        press("w", "space", "h", "e", "l");
        // After the space the current word is hel, which starts hello and help but not world;
        // picking help replaces hel and adds a space.
        assertEquals(2, ((ViewGroup) suggestions()).getChildCount());
        assertNull(find(suggestions(), "world"));
        find(suggestions(), "help").performClick();
        assertEquals("w help ", field.getText().toString());
        assertEquals(0, ((ViewGroup) suggestions()).getChildCount());
    }

    @Test
    public void keyboardStartedWithoutTheAppLoadsTheSelectedLanguagesWords() {
        startApp(); // the first start stores English.txt
        // The keyboard alone must read the selected language from preferences and load English.txt
        // from the files directory.
        freshApp(); // a new process in which only the keyboard starts
        startKeyboard();
        press("t", "h");
        assertNotNull(find(suggestions(), "the"));
    }

    @Test
    public void refreshWithoutARunningKeyboardDoesNothing() {
        startKeyboard();
        ime.onDestroy();
        // The test passes as long as refreshing after destroy does not throw.
        SimpleGreenIME.refreshKeyboard();
    }

    @Test
    public void swipeLeftDeletesTheLastWordAndRightTypesASpace() {
        startKeyboard();
        press("h", "i", "space", "y", "o");
        // A left swipe deletes the unfinished word yo and keeps the space before it.
        swipe(find(keyboard, "q"), -300);
        assertEquals("hi ", field.getText().toString());
        swipe(find(keyboard, "q"), 300);
        assertEquals("hi  ", field.getText().toString());
    }
}
