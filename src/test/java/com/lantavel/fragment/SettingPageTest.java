/*
 * Drives the settings pager of the main screen against the running keyboard. Each page holds one
 * control, and each test flips it and checks that the keyboard's behaviour changes. The controls
 * cover suggestions, the key preview, text colour, key sound and swipe gestures.
 */
package com.lantavel.fragment;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lantavel.AppTest;
import com.lantavel.activity.MainActivity;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingPageTest extends AppTest {
    /**
     * Set on the first tab() call, or by a test that starts the app itself, so later calls reuse
     * the same app and keyboard.
     */
    private MainActivity activity;

    /**
     * Opens the Setting tab and the settings pager's page at position; returns the page's view.
     */
    private View tab(int position) {
        if (activity == null) {
            activity = startApp();
            startKeyboard();
        }
        activity.findViewById(R.id.btn_setting).performClick();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Jumping without smooth scroll and idling briefly gets the page fragment created, and
        // instantiateItem then hands back that fragment for the position.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void generalTurnsWordSuggestionsOff() {
        Switch suggestions = (Switch) tab(0);
        assertTrue(suggestions.isChecked());
        suggestions.performClick();
        assertFalse(KeypadGreenUtils.prefs(context).getBoolean("suggestion", true));
        // Turning suggestions off hides the keyboard's suggestion strip.
        assertEquals(View.GONE, suggestions().getVisibility());
    }

    @Test
    public void displayTurnsTheKeyPreviewOff() {
        Switch preview = (Switch) tab(1);
        View shown = keyboard.findViewById(R.id.key_preview);
        press("k");
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("k", ((TextView) shown).getText().toString());
        // The preview shows the pressed letter and hides itself within 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("the preview goes away", View.GONE, shown.getVisibility());
        preview.performClick();
        press("j");
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void fontSetsTheKeysTextColour() {
        ListView colours = (ListView) tab(2);
        // Colour row 3 is red; it is stored as textColorCode and applied to the key labels.
        colours.performItemClick(colours, 3, 3);
        assertEquals(Color.RED, KeypadGreenUtils.prefs(context).getInt("textColorCode", 0));
        assertEquals(Color.RED, find(keyboard, "q").getCurrentTextColor());
    }

    @Test
    public void soundTurnsTheKeySoundOff() {
        activity = startApp();
        startKeyboard();
        // A sound is chosen first so there is something to mute, and the players created so far
        // are cleared so that only key presses are counted.
        ThemePageTest.tap(activity, 4, 0);
        Switch sound = (Switch) tab(3);
        players.clear();
        sound.performClick();
        press("a");
        assertEquals(Collections.emptyList(), played());
    }

    @Test
    public void swipeTurnsTheGesturesOff() {
        Switch gestures = (Switch) tab(4);
        gestures.performClick();
        press("h", "i");
        swipe(find(keyboard, "q"), -300);
        swipe(find(keyboard, "q"), 300);
        // With gestures off, neither the left swipe nor the right swipe changes the text.
        assertEquals("hi", field.getText().toString());
    }
}
