package com.lantavel;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavel.activity.MainActivity;
import com.lantavel.utils.KeypadGreenUtils;
import com.lantavel.views.SimpleGreenIME;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's own classes under Robolectric: the app's static state starts fresh, background
 * tasks run at once, and helpers find views and drive the keyboard as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;
    protected SimpleGreenIME ime;
    protected View keyboard;
    protected EditText field;
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void freshApp() {
        context = RuntimeEnvironment.getApplication();
        KeypadGreenUtils.SuggestionWords.clear();
        KeypadGreenUtils.dictionaryisLoad = false;
        KeypadGreenUtils.selectLangName = "English.0";
        KeypadGreenUtils.languages.clear();
        KeypadGreenUtils.rootPath = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A device always has a default keyboard; the host's settings start empty.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");
    }

    protected MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The raw sounds that were played, in order.
     */
    protected List<Integer> played() {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) sounds.add(player.getSourceResId());
        }
        return sounds;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the keyboard and binds it to a new text field, as the system does when a field gets
     * focus.
     */
    protected void startKeyboard() {
        ime = Robolectric.buildService(SimpleGreenIME.class).create().get();
        keyboard = ime.onCreateInputView();
        field = new EditText(context);
        EditorInfo info = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(info);
        InputMethod im = (InputMethod) ime.onCreateInputMethodInterface();
        im.bindInput(new InputBinding(ic, null, 0, 0));
        im.startInput(ic, info);
        ime.onStartInputView(info, false);
    }

    protected void press(String... labels) {
        for (String label : labels) {
            find(keyboard, label).performClick();
        }
    }

    protected View suggestions() {
        return keyboard.findViewById(com.myphoto.customizedphotokeyboard.R.id.suggestion_strip);
    }

    /**
     * A fling across a key: left deletes the last word, right types a space.
     */
    protected static void swipe(View key, float dx) {
        long t = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx / 2, 20, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100 + dx, 20, 0));
    }

    /**
     * The first visible view under root whose text is text, or null.
     */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }
}
