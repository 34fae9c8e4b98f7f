/*
 * Walks the keyboard-setup screen through its two steps: enabling the input method in system
 * settings, then making it the default. The screen is checked again each time it is paused and
 * resumed, and it finishes with OK only once both conditions hold. Backing out finishes it as
 * cancelled.
 */
package com.lantavel.activity;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.AppTest;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KeyboardSetupActivityTest extends AppTest {

    @Test
    public void returnsOkOnlyOnceTheKeyboardIsEnabledAndDefault() {
        ActivityController<KeyboardSetupActivity> controller =
                Robolectric.buildActivity(KeyboardSetupActivity.class).setup();
        KeyboardSetupActivity activity = controller.get();
        // Enabling only opens the system input-method settings, and the screen stays open waiting
        // for the user to come back.
        activity.findViewById(R.id.btn_enable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        ShadowInputMethodManager imm = shadowOf((InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The shadow input method manager now lists this package's keyboard service as enabled,
        // and the pause and resume that follow stand for returning from settings.
        imm.setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                context.getPackageName(), "com.lantavel.views.SimpleGreenIME", "Photo Keyboard", null)));
        controller.pause().resume();
        assertFalse("enabled but not the default", activity.isFinishing());

        // Setting the secure default to package/service marks the keyboard as chosen, so the next
        // resume sees both conditions met.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/com.lantavel.views.SimpleGreenIME");
        activity.findViewById(R.id.btn_choose).performClick();
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backingOutIsCancelled() {
        KeyboardSetupActivity activity = Robolectric.buildActivity(KeyboardSetupActivity.class).setup().get();
        // Back, before any step is done, finishes the screen with RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
