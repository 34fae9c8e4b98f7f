package com.lantavel.views;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.AppTest;
import com.lantavel.common.Globle;
import com.lantavel.utils.KeypadGreenUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SimpleGreenIMETest extends AppTest {

    @Test
    public void typesLettersShiftDeleteAndSpaceIntoTheField() {
        startKeyboard();
        press("h", "i", "⇧", "A", "⌫", "⇧", "O", "space", "a");
        assertEquals("hiO a", field.getText().toString());
    }

    @Test
    public void symbolPageTypesGloblesSymbolsAndGoesBack() {
        Globle.getASCCII(context);
        startKeyboard();
        press("?123");
        for (String symbol : Globle.ascii) {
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
        assertEquals(2, ((ViewGroup) suggestions()).getChildCount());
        assertNull(find(suggestions(), "world"));
        find(suggestions(), "help").performClick();
        assertEquals("w help ", field.getText().toString());
        assertEquals(0, ((ViewGroup) suggestions()).getChildCount());
    }

    @Test
    public void refreshWithoutARunningKeyboardDoesNothing() {
        startKeyboard();
        ime.onDestroy();
        SimpleGreenIME.refresh_keyboar();
    }

    /**
     * A fling across a key: left deletes the last word, right types a space.
     */
    static void swipe(View key, float dx) {
        long t = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx / 2, 20, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100 + dx, 20, 0));
    }

    @Test
    public void swipeLeftDeletesTheLastWordAndRightTypesASpace() {
        startKeyboard();
        press("h", "i", "space", "y", "o");
        swipe(find(keyboard, "q"), -300);
        assertEquals("hi ", field.getText().toString());
        swipe(find(keyboard, "q"), 300);
        assertEquals("hi  ", field.getText().toString());
    }
}
