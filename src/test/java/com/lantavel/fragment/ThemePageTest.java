/*
 * Drives the theme pager of the main screen, whose pages hold grids of pictures, backgrounds,
 * animations, key styles and sounds. Each test checks that a tap is stored in preferences and
 * shown by the running keyboard. tap() is also used by SettingPageTest to pick a sound. Theme
 * pictures are told apart by their bitmap width, and resource drawables by the resource id they
 * were created from.
 */
package com.lantavel.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lantavel.AppTest;
import com.lantavel.activity.MainActivity;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThemePageTest extends AppTest {

    /**
     * Taps the item at position on a page of the theme pager, as a user does.
     */
    static void tap(MainActivity activity, int page, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPagersub);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
        // A page's view is either the grid itself or a layout whose second child is the grid.
        RecyclerView grid = view instanceof RecyclerView ? (RecyclerView) view
                : (RecyclerView) ((ViewGroup) view).getChildAt(1);
        // The holder is null, and the click throws, unless that position has been laid out.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Width of the keyboard's background picture: the theme pictures differ in width.
     */
    private int backgroundWidth() {
        return ((BitmapDrawable) keyboard.getBackground()).getBitmap().getWidth();
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void themeTapSavesItAndTheKeyboardShowsIt() {
        MainActivity activity = startApp();
        startKeyboard();
        // 92 is the width of the default first picture; beauty_girl 2.png, selected by tapping
        // position 1, is 94 wide.
        assertEquals(92, backgroundWidth());
        tap(activity, 0, 1);
        assertEquals("0beauty_girl/beauty_girl 2.png", KeypadGreenUtils.prefs(context).getString("selectedTheme", null));
        assertEquals("0beauty_girl", KeypadGreenUtils.prefs(context).getString("folderName", null));
        assertEquals(1, KeypadGreenUtils.prefs(context).getInt("theme_no", 0));
        assertEquals(94, backgroundWidth());
    }

    @Test
    public void theLastBackgroundChosenIsShown() {
        MainActivity activity = startApp();
        startKeyboard();
        tap(activity, 1, 2);
        assertEquals(R.drawable.bg_2, resId(keyboard.getBackground()));
        freshApp(); // a new process: the app starts again, then the keyboard
        startApp();
        startKeyboard();
        assertEquals(R.drawable.bg_2, resId(keyboard.getBackground()));
        // A picture tap replaces the background image, and position 2 is 96 wide.
        tap(activity, 0, 2);
        assertEquals(96, backgroundWidth());
        tap(activity, 2, 1);
        // The animation starts running at once, and its resource id is stored under animated.
        assertTrue(((AnimationDrawable) keyboard.getBackground()).isRunning());
        assertEquals(R.drawable.anim_2, KeypadGreenUtils.prefs(context).getInt("animated", 0));
        tap(activity, 1, 0);
        assertTrue("none keeps the animation", keyboard.getBackground() instanceof AnimationDrawable);
    }

    @Test
    public void keyTapDrawsTheKeysWithItAndNoKeyMeansPlainKeys() {
        MainActivity activity = startApp();
        startKeyboard();
        tap(activity, 3, 1);
        // The key style is stored in its own MYPREF file under item, and each key's background is
        // built from it.
        assertEquals(R.drawable.default_key_01, context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE).getInt("item", 0));
        assertEquals(R.drawable.default_key_01, resId(find(keyboard, "q").getBackground()));
        tap(activity, 3, 0);
        // Position 0 means no key picture, so the keys fall back to a plain colour.
        assertTrue(find(keyboard, "q").getBackground() instanceof ColorDrawable);
    }

    @Test
    public void soundTapPlaysItAndTheKeyboardPlaysItOnEachKey() {
        MainActivity activity = startApp();
        startKeyboard();
        tap(activity, 4, 2);
        press("a", "b");
        // Three plays of sound3: one preview from the tap, then one for each of the two keys.
        assertEquals(Arrays.asList(R.raw.sound3, R.raw.sound3, R.raw.sound3), played());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms every player is in END, the state a media player reaches once released.
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
