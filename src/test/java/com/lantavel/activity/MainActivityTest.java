/*
 * Exercises the main screen end to end: what a first start writes to preferences and files, and
 * when the keyboard-setup screen is requested. It also covers how the bottom tabs, drawer, More
 * popup and rate helper either swap the page fragment or launch other activities, and how the test
 * and exit dialogs behave. Launched intents are read one at a time through started(), so a test
 * that ignores the setup intent queued at start must drain it first.
 */
package com.lantavel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.UserDictionary;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lantavel.AppTest;
import com.lantavel.common.FancyFont;
import com.lantavel.fragment.FontStyleFragment;
import com.lantavel.fragment.LanguageFragment;
import com.lantavel.fragment.MainThemeFragment;
import com.lantavel.fragment.SettingFragment;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Contacts and the user dictionary: one name and one word.
     */
    public static class Words extends ContentProvider {
        /**
         * Answers every query with the same single row, whatever the uri or selection, holding
         * both a contact display name and a dictionary word. This lets one class serve as both the
         * contacts provider and the user dictionary provider.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{
                    ContactsContract.Contacts.DISPLAY_NAME, UserDictionary.Words.WORD});
            cursor.addRow(new Object[]{"Ann Marie", "zebra"});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Idles first so that a tab click's fragment transaction has committed before the container is
     * read; findFragmentById gives null if no fragment is there.
     */
    private Fragment page(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Taps the menu button and lets the drawer finish sliding.
     */
    private static void tapMenu(MainActivity activity, DrawerLayout drawer) {
        activity.findViewById(R.id.btn_menu).performClick();
        // A second of simulated time lets the drawer's slide run; computeScroll then settles its
        // scroller, and the final idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    private Intent started() {
        // Reads from the application shadow, so intents started by the activity, by its fragments
        // or by a helper given the context all show up here. Each call removes the intent it
        // returns, and null means nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartSetsUpTheAppAndAsksForKeyboardSetup() throws Exception {
        // Both authorities are served by Words, so reading contacts and the user dictionary on
        // first start yields Ann Marie and zebra.
        Robolectric.setupContentProvider(Words.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Words.class, UserDictionary.AUTHORITY);
        MainActivity activity = startApp();

        SharedPreferences prefs = context.getSharedPreferences(KeypadGreenUtils.THEME_PREFS, 0);
        // isFirst defaults to true when absent, so false here proves the first start recorded
        // itself.
        assertFalse(prefs.getBoolean("isFirst", true));
        // The defaults are the first picture of the first theme folder, with white key text.
        assertEquals("0beauty_girl/beauty_girl 1.png", prefs.getString("selectedTheme", null));
        assertEquals("0beauty_girl", prefs.getString("folderName", null));
        assertEquals(Color.WHITE, prefs.getInt("textColorCode", 0));
        assertTrue(prefs.getString("FancyList", "").length() > 0);
        assertEquals(FancyFont.FancyFontList.size(), new JSONArray(prefs.getString("FancyFontList", "[]")).length());
        for (String name : new String[]{"English", "Hindi", "Spanish", "Arabic"}) {
            // Each of these four dictionaries must be written under files/dictionaries and must
            // not be empty.
            assertTrue(name, new File(context.getFilesDir(), "dictionaries/" + name + ".txt").length() > 0);
        }
        // hello comes from the English dictionary, Ann and Marie from the contact name split at
        // the space, and zebra from the user dictionary.
        assertTrue(KeypadGreenUtils.SuggestionWords.containsAll(Arrays.asList("hello", "Ann", "Marie", "zebra")));
        assertTrue(page(activity) instanceof MainThemeFragment);

        // The setup screen is started for a result because the keyboard is neither enabled nor
        // default here, and cancelling it must close the main screen as well.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(KeyboardSetupActivity.class.getName(), setup.getComponent().getClassName());
        shadowOf(activity).receiveResult(setup, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSetupWhenTheKeyboardIsEnabledAndDefault() {
        // Listing the keyboard as enabled and setting it as the secure default before start means
        // setup is skipped, so nothing is launched at all.
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                        context.getPackageName(), "com.lantavel.views.SimpleGreenIME", "Photo Keyboard", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/com.lantavel.views.SimpleGreenIME");
        startApp();
        assertNull(started());
    }

    @Test
    public void bottomTabsSwapThePageAndHighlightTheirTab() {
        MainActivity activity = startApp();
        // Drains the setup intent queued at start so that the next started() call returns what the
        // DIY tab launches.
        started();
        int purple = Color.parseColor("#A20CFD"), grey = Color.parseColor("#959595");
        activity.findViewById(R.id.btn_language).performClick();
        assertTrue(page(activity) instanceof LanguageFragment);
        assertEquals(purple, ((TextView) activity.findViewById(R.id.txt_language)).getCurrentTextColor());
        assertEquals(grey, ((TextView) activity.findViewById(R.id.txt_theme)).getCurrentTextColor());
        activity.findViewById(R.id.btn_fontstyle).performClick();
        assertTrue(page(activity) instanceof FontStyleFragment);
        activity.findViewById(R.id.btn_setting).performClick();
        assertTrue(page(activity) instanceof SettingFragment);
        assertEquals(purple, ((TextView) activity.findViewById(R.id.txt_setting)).getCurrentTextColor());
        activity.findViewById(R.id.btn_theme).performClick();
        assertTrue(page(activity) instanceof MainThemeFragment);
        // Each tab replaces the previous page rather than stacking on it, so after four switches
        // only one fragment remains.
        assertEquals("the pages' tabs go with them", 1, activity.getSupportFragmentManager().getFragments().size());
        activity.findViewById(R.id.btn_diy).performClick();
        // DIY opens a separate activity rather than a page, yet it still greys the theme label.
        assertEquals(DiyCustomActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(grey, ((TextView) activity.findViewById(R.id.txt_theme)).getCurrentTextColor());
    }

    @Test
    public void drawerAndMorePopupOpenTheirScreens() {
        MainActivity activity = startApp();
        started();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The menu button toggles: the first tap opens the start drawer and the second closes it.
        tapMenu(activity, drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tapMenu(activity, drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each menu item id is paired with the activity class it must launch, and each launch is
        // read and removed in turn.
        Object[][] screens = {{R.id.nav_diy, DiyCustomActivity.class}, {R.id.nav_fancytext, FancyTextActivity.class},
                {R.id.nav_dictionary, DictionaryActivity.class}};
        for (Object[] screen : screens) {
            nav.getMenu().performIdentifierAction((Integer) screen[0], 0);
            assertEquals(((Class<?>) screen[1]).getName(), started().getComponent().getClassName());
        }
        nav.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertTrue(page(activity) instanceof SettingFragment);
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertTrue(page(activity) instanceof MainThemeFragment);

        nav.getMenu().performIdentifierAction(R.id.nav_shareapp, 0);
        // Sharing goes through a chooser: its wrapped SEND intent sits in EXTRA_INTENT, and the
        // text it carries includes the package name.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(context.getPackageName()));
        nav.getMenu().performIdentifierAction(R.id.nav_rateus, 0);
        // No store app is registered in this test, so rating opens the web page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                started().getDataString());

        activity.findViewById(R.id.btn_More).performClick();
        // The popup from the More button is found as the application's latest popup window, and
        // its rate button must also open a page naming the package.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_Ratus).performClick();
        assertTrue(started().getDataString().contains(context.getPackageName()));
    }

    @Test
    public void rateOpensTheStoreAppWhenOneAnswers() {
        // Registering a resolver for the market uri makes a store app available, so doRate opens
        // that uri instead of the web page.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(market, store);
        com.lantavel.common.GeneralClass.doRate(context);
        assertEquals(market.getDataString(), started().getDataString());
    }

    @Test
    public void testDialogRaisesTheKeyboardAndCloses() {
        MainActivity activity = startApp();
        activity.findViewById(R.id.btn_test).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 200 ms lets work posted with a delay by the dialog run, so the field takes focus and the
        // soft input is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(dialog.findViewById(R.id.edtkeyboardtest).hasFocus());
        assertTrue(shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible());
        dialog.findViewById(R.id.img_closedialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = startApp();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dismisses the dialog and keeps the activity; a second back shows a fresh dialog whose
        // yes finishes it.
        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeClearsTheCache() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Placing the file inside a subfolder checks that resume removes folders as well as files,
        // leaving the cache directory empty.
        File cached = new File(context.getCacheDir(), "images/old.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        controller.pause().resume();
        assertEquals(0, context.getCacheDir().list().length);
    }
}
