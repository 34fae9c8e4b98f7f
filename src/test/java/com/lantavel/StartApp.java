/*
 * Starts MainActivity under Robolectric, prints the visible texts on its screen, and prints the
 * short class name of the activity it launched next. main runs the nested Launch test through
 * JUnit and turns its outcome into the exit status.
 */
package com.lantavel;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: launches MainActivity under Robolectric, the host here, and
 * prints the texts its screen shows. Run with `mvn -q test-compile exec:java`.
 */
public class StartApp {

    public static void main(String[] args) {
        // Robolectric's runner sets up the Android environment, so the launch runs as a JUnit test
        // rather than directly in main.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only if the launch passed; stack traces of any failures go to
        // standard error first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            // A device always has a default keyboard; the host's settings start empty.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the main-thread work posted during setup before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("MainActivity shows:");
            print(activity.getWindow().getDecorView());
            // Throws, failing the test, if MainActivity started no further activity.
            System.out.println("It started: " + shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            // Walks depth first, skipping hidden views together with their children, and prints
            // only non-empty texts.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
