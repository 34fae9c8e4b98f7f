/*
 * Runs the app's main screen and prepares the shared keyboard state that other code reads from
 * static fields in KeypadGreenUtils, including language tables, storage paths, screen size, the
 * dictionary folder and the suggestion word list. onCreate wires a drawer and a four-tab bottom
 * bar that swap fragments into one container, copies the bundled dictionary assets to internal
 * storage, and loads suggestion words on background AsyncTasks. It then checks whether this app's
 * input method is enabled and is the default, and opens the setup screen for a result if not. On
 * first run it writes default theme, font and emoji settings through a single SharedPreferences
 * editor that is applied at the end.
 */
package com.lantavel.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.UserDictionary;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.asynctasks.DictionaryLoadingGreen;
import com.google.android.material.navigation.NavigationView;
import com.lantavel.common.CustomTextView;
import com.lantavel.common.FancyFont;
import com.lantavel.common.GeneralClass;
import com.lantavel.common.Global;
import com.lantavel.fragment.FontStyleFragment;
import com.lantavel.fragment.LanguageFragment;
import com.lantavel.fragment.MainThemeFragment;
import com.lantavel.fragment.SettingFragment;
import com.lantavel.utils.KeypadGreenUtils;
import com.lantavel.utils.ObjectSerializer;
import com.lantavel.views.SimpleGreenIME;
import com.myphoto.customizedphotokeyboard.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements the navigation listener so that taps on drawer items go to onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Points at the most recently created instance; onCreate assigns it, and onResume passes it to
     * deleteCache.
     */
    public static MainActivity act;
    /**
     * Read from the launch intent's "fromKbd" extra in onCreate and false when the extra is
     * absent.
     */
    public static boolean fromKbd = false;
    RelativeLayout btn_More,btn_menu;
    private PopupWindow popupWindow;
    LinearLayout btn_theme,btn_language,btn_fontstyle,btn_setting;
    CustomTextView txt_theme,txt_language,txt_fontstyle,txt_setting;
    ImageView img_theme,img_language,img_fontstyle,img_setting,btn_diy,btn_test;
    NavigationView navigationView;
    Dialog dialog;
    File file;
    /**
     * Set in onCreate to temp_photo.jpeg, on the external storage root when media is mounted and
     * otherwise in the internal files directory.
     */
    public static File mFileTemp;
    /**
     * Request code for the keyboard setup screen; onActivityResult matches it to decide whether to
     * finish.
     */
    private int REQ_ENABLE_KEYBOARD = 123;
    /**
     * Opened on THEME_PREFS with MODE_MULTI_PROCESS; the single editor below is shared by onCreate
     * and emojiSupported, so their puts reach storage together on the same apply or commit.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Filled from KeyboardIsEnabled and KeyboardIsSet near the end of onCreate; if either is
     * false, the setup screen opens.
     */
    boolean isKeyboardEnabled;
    boolean isKeyboardSet;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Starts loading the interstitial when the screen is created, before any drawer item asks
        // for it to be displayed.
        AdmobInterstitial.getInstance().loadAdmobInterstitial(MainActivity.this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
         navigationView = findViewById(R.id.nav_view);
        // The toggle listens to the drawer's open and close events, and syncState makes its
        // indicator match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        act = this;
        fromKbd = getIntent().getBooleanExtra("fromKbd", false);
        // Both tables are rebuilt on every creation and replace whatever earlier instances stored
        // in the static fields.
        LanguageWithCode();
        ChangeLangWithName();

        Global.getASCII(this);
        btn_menu = findViewById(R.id.btn_menu);

        btn_More = findViewById(R.id.btn_More);
        btn_theme = findViewById(R.id.btn_theme);
        btn_language = findViewById(R.id.btn_language);
        btn_diy = findViewById(R.id.btn_diy);
        btn_test = findViewById(R.id.btn_test);
        btn_fontstyle = findViewById(R.id.btn_fontstyle);
        btn_setting = findViewById(R.id.btn_setting);
        img_theme = findViewById(R.id.img_theme);
        img_language = findViewById(R.id.img_language);
        img_fontstyle = findViewById(R.id.img_fontstyle);
        img_setting = findViewById(R.id.img_setting);
        txt_theme = findViewById(R.id.txt_theme);
        txt_language = findViewById(R.id.txt_language);
        txt_fontstyle = findViewById(R.id.txt_fontstyle);
        txt_setting = findViewById(R.id.txt_setting);

        // The theme tab is the starting tab, so its fragment is loaded and its icon and label are
        // highlighted while the other three are shown gray.
        Fragment fragment = new MainThemeFragment();
        loadFragment(fragment);

        img_theme.setImageResource(R.drawable.img_bottom_theme_press);
        img_language.setImageResource(R.drawable.img_bottom_language);
        img_fontstyle.setImageResource(R.drawable.img_bottom_font);
        img_setting.setImageResource(R.drawable.img_bottom_setting);
        // #A20CFD marks the selected tab label and #959595 marks an unselected one; every tab
        // handler below follows this pair.
        txt_theme.setTextColor(Color.parseColor("#A20CFD"));
        txt_language.setTextColor(Color.parseColor("#959595"));
        txt_fontstyle.setTextColor(Color.parseColor("#959595"));
        txt_setting.setTextColor(Color.parseColor("#959595"));

        // Opens the drawer from the START edge when it is closed and closes it when it is open.
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);

                if (!drawer.isDrawerOpen(Gravity.START)) {
                    drawer.openDrawer(Gravity.START);
                } else {
                    drawer.closeDrawer(Gravity.START);
                }

            }
        });
        // Shows the share and rate popup anchored to the More button, passing the application
        // context that those actions use.
        btn_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopupMenu(getApplicationContext(),btn_More);
            }
        });

        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestDialog();
            }
        });

        // Each tab handler replaces the container's fragment and repaints all four icons and
        // labels, so exactly one tab shows as pressed after a tap.
        btn_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MainThemeFragment();
                loadFragment(fragment);
                img_theme.setImageResource(R.drawable.img_bottom_theme_press);
                img_language.setImageResource(R.drawable.img_bottom_language);
                img_fontstyle.setImageResource(R.drawable.img_bottom_font);
                img_setting.setImageResource(R.drawable.img_bottom_setting);
                txt_theme.setTextColor(Color.parseColor("#A20CFD"));
                txt_language.setTextColor(Color.parseColor("#959595"));
                txt_fontstyle.setTextColor(Color.parseColor("#959595"));
                txt_setting.setTextColor(Color.parseColor("#959595"));
            }
        });

        btn_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new LanguageFragment();
                loadFragment(fragment);
                img_theme.setImageResource(R.drawable.img_bottom_theme);
                img_language.setImageResource(R.drawable.img_bottom_language_press);
                img_fontstyle.setImageResource(R.drawable.img_bottom_font);
                img_setting.setImageResource(R.drawable.img_bottom_setting);
                txt_theme.setTextColor(Color.parseColor("#959595"));
                txt_language.setTextColor(Color.parseColor("#A20CFD"));
                txt_fontstyle.setTextColor(Color.parseColor("#959595"));
                txt_setting.setTextColor(Color.parseColor("#959595"));
            }
        });

        // NEW_TASK together with CLEAR_TASK clears the task that the DIY screen is started into,
        // and the bottom bar is then reset with no tab highlighted.
        btn_diy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DiyCustomActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("NotificationFlg", false);
                startActivity(intent);

                img_theme.setImageResource(R.drawable.img_bottom_theme);
                img_language.setImageResource(R.drawable.img_bottom_language);
                img_fontstyle.setImageResource(R.drawable.img_bottom_font);
                img_setting.setImageResource(R.drawable.img_bottom_setting);
                txt_theme.setTextColor(Color.parseColor("#959595"));
                txt_language.setTextColor(Color.parseColor("#959595"));
                txt_fontstyle.setTextColor(Color.parseColor("#959595"));
                txt_setting.setTextColor(Color.parseColor("#959595"));
            }
        });

        btn_fontstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FontStyleFragment();
                loadFragment(fragment);
                img_theme.setImageResource(R.drawable.img_bottom_theme);
                img_language.setImageResource(R.drawable.img_bottom_language);
                img_fontstyle.setImageResource(R.drawable.img_bottom_font_press);
                img_setting.setImageResource(R.drawable.img_bottom_setting);
                txt_theme.setTextColor(Color.parseColor("#959595"));
                txt_language.setTextColor(Color.parseColor("#959595"));
                txt_fontstyle.setTextColor(Color.parseColor("#A20CFD"));
                txt_setting.setTextColor(Color.parseColor("#959595"));
            }
        });
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new SettingFragment();
                loadFragment(fragment);
                img_theme.setImageResource(R.drawable.img_bottom_theme);
                img_language.setImageResource(R.drawable.img_bottom_language);
                img_fontstyle.setImageResource(R.drawable.img_bottom_font);
                img_setting.setImageResource(R.drawable.img_bottom_setting_press);
                txt_theme.setTextColor(Color.parseColor("#959595"));
                txt_language.setTextColor(Color.parseColor("#959595"));
                txt_fontstyle.setTextColor(Color.parseColor("#959595"));
                txt_setting.setTextColor(Color.parseColor("#A20CFD"));
            }
        });

        // An empty suggestion list means no words are in memory, so the currently selected
        // language dictionary is reloaded from disk.
        if (KeypadGreenUtils.SuggestionWords.size() < 1) {
            loadDictionaryAgain();
        }
        // isUpHoneycomb later decides between executeOnExecutor and execute for background tasks,
        // and between apply and commit for preferences.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            KeypadGreenUtils.isUpHoneycomb = true;
        // When external media is mounted, SDPATH goes under the app-specific external files
        // directory; if getExternalFilesDir returns null, the resulting exception is caught and
        // SDPATH falls back to the internal files directory. Both paths end in
        // "/.MyPhotoKeyboardFolder/".
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            MainActivity.mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
            try {
                KeypadGreenUtils.SDPATH = getExternalFilesDir(null).getAbsolutePath()
                        + "/.MyPhotoKeyboardFolder/";
            } catch (Exception e) {
                KeypadGreenUtils.SDPATH = getFilesDir().getAbsolutePath()
                        + "/.MyPhotoKeyboardFolder/";
            }
        } else {
            MainActivity.mFileTemp = new File(getFilesDir(), "temp_photo.jpeg");
            KeypadGreenUtils.SDPATH = getFilesDir().getAbsolutePath()
                    + "/.MyPhotoKeyboardFolder/";
        }
        prefs = getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Context.MODE_MULTI_PROCESS);
        edit = prefs.edit();
        // mkdirs reports failure through its return value rather than by throwing, so only an
        // exception such as a SecurityException switches SDPATH to internal storage and creates
        // the folder there.
        try {
            File f = new File(KeypadGreenUtils.SDPATH);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            KeypadGreenUtils.SDPATH = getFilesDir().getAbsolutePath()
                    + "/.MyPhotoKeyboardFolder/";
            File f = new File(KeypadGreenUtils.SDPATH);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        try {
            File f = new File(KeypadGreenUtils.SDPATH);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            KeypadGreenUtils.SDPATH = getFilesDir().getAbsolutePath()
                    + "/.MyPhotoKeyboardFolder/";
            File f = new File(KeypadGreenUtils.SDPATH);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        // isFirst is cleared only further down, so this check and the first-run block below see
        // the same value within one onCreate.
        if (prefs.getBoolean("isFirst", true)) {
            edit.putString("sdpath", KeypadGreenUtils.SDPATH);
        }
        act = this;
        // Writes the pending sdpath entry; the first-run block later writes its own entries with a
        // second apply or commit.
        if (KeypadGreenUtils.isUpHoneycomb)
            edit.apply();
        else
            edit.commit();

        KeypadGreenUtils.setStaticVariables(this);
        /** Get The Width and Height Of The Screen */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen width and height in pixels are stored statically for other code to read.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        KeypadGreenUtils.screenWidth = displayMetrics.widthPixels;
        KeypadGreenUtils.screenHeight = displayMetrics.heightPixels;
        /** Get The Root Path Of The Application */
        KeypadGreenUtils.rootPath = getFilesDir().getAbsolutePath();
        // keyboard_image.png in internal storage; DictionaryLoad checks it to decide whether to
        // reset the keyboard photo.
        file = new File(KeypadGreenUtils.rootPath + "/keyboard_image.png");
        // The four dictionaries are copied only when English.txt is missing, and then all four
        // files are written again from the assets. AddDictionaryWord separately writes English.txt
        // if it is absent and reads its words from the asset, so loading suggestions does not wait
        // for this copy.
        final File folder = new File(KeypadGreenUtils.rootPath + "/dictionaries");
        if (!folder.exists())
            folder.mkdirs();
        final File english = new File(folder.getAbsolutePath() + "/English.txt");
        final File hindi = new File(folder.getAbsolutePath() + "/Hindi.txt");
        final File spanish = new File(folder.getAbsolutePath() + "/Spanish.txt");
        final File arabic = new File(folder.getAbsolutePath() + "/Arabic.txt");
        // *****************Copy language dictionaries**********
        if (!english.exists()) {
            // THREAD_POOL_EXECUTOR lets the copy run alongside DictionaryLoad instead of queuing
            // behind it; older versions fall back to execute().
            if (KeypadGreenUtils.isUpHoneycomb) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... params) {
                        copyFile("english.txt", english);
                        copyFile("hindi.txt", hindi);
                        copyFile("spanish.txt", spanish);
                        copyFile("arabic.txt", arabic);
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... params) {
                        copyFile("english.txt", english);
                        copyFile("hindi.txt", hindi);
                        copyFile("spanish.txt", spanish);
                        copyFile("arabic.txt", arabic);
                        return null;
                    }
                }.execute();
            }
        }
        // dictionaryisLoad is static, so once words have been loaded in this process, later
        // creations of the screen skip the load.
        if (!KeypadGreenUtils.dictionaryisLoad) {
            DictionaryLoad rt = new DictionaryLoad();
            if (KeypadGreenUtils.isUpHoneycomb)
                rt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        "load");
            else
                rt.execute("load");
        }
        isKeyboardEnabled = KeyboardIsEnabled();
        isKeyboardSet = KeyboardIsSet();

        // If the keyboard is not enabled or is not the default, the setup screen opens; any result
        // other than RESULT_OK then finishes this activity in onActivityResult.
        if (!isKeyboardEnabled || !isKeyboardSet) {
             startActivityForResult(new Intent(getApplicationContext(),
                     KeyboardSetupActivity.class), REQ_ENABLE_KEYBOARD);
        }
        // Fills the FancyFont lists that the first-run block serializes into preferences.
        FancyFont.addFont();

        // First-run defaults: FancyList is stored with ObjectSerializer and FancyFontList as JSON
        // text. A failure in either is swallowed so that the remaining defaults are still written,
        // including theme folder "0beauty_girl" at position 0, white text and isFirst set to
        // false.
        if (prefs.getBoolean("isFirst", true)) {

            try {
                edit.putString("FancyList", ObjectSerializer.serialize(FancyFont.stringarr));
            } catch (IOException e) {

            }
            try {
                edit.putString("FancyFontList", new JSONArray(FancyFont.FancyFontList).toString());
            } catch (Exception e) {

                e.printStackTrace();
            }

            edit.putInt("theme_no", 0);
            edit.putBoolean("isSelectedAll", false);
            edit.putBoolean("staticTheme",false);
            edit.putString("selectedTheme", "0beauty_girl/beauty_girl 1.png");
            edit.putString("folderName", "0beauty_girl");
            edit.putInt("folderPosition", 0);
            edit.putString("packName", getPackageName());
            edit.putBoolean("isFirst", false);
            edit.putInt("textColorCode", Color.WHITE);
            edit.putInt("tmpPos", 0);
            // *****************Checking For Emoji Support***************
            emojiSupported();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                KeypadGreenUtils.isUpHoneycomb = true;
            if (KeypadGreenUtils.isUpHoneycomb)
                edit.apply();
            else
                edit.commit();
        }
    }

    /**
     * Home and Settings replace the fragment directly without repainting the bottom tabs. DIY,
     * Fancy Text and Dictionary start their activity only from the interstitial callback, and
     * Share and Rate delegate to GeneralClass. After any item the drawer closes, and true marks
     * the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            Fragment fragment = new MainThemeFragment();
            loadFragment(fragment);

        } else if (id == R.id.nav_diy) {
            AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(getApplicationContext(), DiyCustomActivity.class);
                    intent.putExtra("NotificationFlg", false);
                    // Request code 7 is not matched in onActivityResult, so its result only
                    // reaches the superclass.
                    startActivityForResult(intent, 7);

                }
            });
        } else if (id == R.id.nav_fancytext) {

            AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(getApplicationContext(), FancyTextActivity.class));
                }
            });

        } else if (id == R.id.nav_dictionary) {
            AdmobInterstitial.getInstance().displayAdmobInterstitial(getApplicationContext(), new AdmobInterstitial.AdmobCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(getApplicationContext(), DictionaryActivity.class));
                }
            });
        } else if (id == R.id.nav_setting) {

            Fragment fragment = new SettingFragment();
            loadFragment(fragment);

        } else if (id == R.id.nav_shareapp) {
            GeneralClass.doShare(getApplicationContext());

        } else if (id == R.id.nav_rateus) {
            GeneralClass.doRate(getApplicationContext());
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * replace swaps whatever fragment is in the container, and the transaction is not added to the
     * back stack. The method returns false only for a null fragment.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            return true;
        }
        return false;
    }

    /**
     * The popup takes focus and is outside-touchable, so a tap elsewhere dismisses it; each button
     * runs its action with the given context and then dismisses the popup itself.
     */
    @SuppressLint("NewApi")
    public void openPopupMenu(final Context context, RelativeLayout relativeLayout) {
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View view = getLayoutInflater().inflate(R.layout.pop_window, null);
        popupWindow.setContentView(view);
        LinearLayout btn_Shareapp = view.findViewById(R.id.btn_Shareapp);
        LinearLayout btn_Ratus = view.findViewById(R.id.btn_Ratus);
        btn_Shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralClass.doShare(context);
                popupWindow.dismiss();
            }
        });
        btn_Ratus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralClass.doRate(context);
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(relativeLayout, 51, 20, 20);
    }

    /**
     * Holds 42 language names in display order; each name is also a key in langWithCode, which is
     * built from the same 42 names.
     */
    private void ChangeLangWithName() {

        KeypadGreenUtils.ChangeLangWithName = new ArrayList<String>();
        KeypadGreenUtils.ChangeLangWithName.add("English");
        KeypadGreenUtils.ChangeLangWithName.add("Arabic");
        KeypadGreenUtils.ChangeLangWithName.add("Bulgarian");
        KeypadGreenUtils.ChangeLangWithName.add("Catalan");
        KeypadGreenUtils.ChangeLangWithName.add("Croatian");
        KeypadGreenUtils.ChangeLangWithName.add("Czech");
        KeypadGreenUtils.ChangeLangWithName.add("Danish");
        KeypadGreenUtils.ChangeLangWithName.add("Dutch");
        KeypadGreenUtils.ChangeLangWithName.add("French");
        KeypadGreenUtils.ChangeLangWithName.add("Finnish");
        KeypadGreenUtils.ChangeLangWithName.add("Georgian");
        KeypadGreenUtils.ChangeLangWithName.add("German");
        KeypadGreenUtils.ChangeLangWithName.add("Greek");
        KeypadGreenUtils.ChangeLangWithName.add("Hebrew");
        KeypadGreenUtils.ChangeLangWithName.add("Hindi");
        KeypadGreenUtils.ChangeLangWithName.add("Hungarian");
        KeypadGreenUtils.ChangeLangWithName.add("Indonesian");
        KeypadGreenUtils.ChangeLangWithName.add("Italian");
        KeypadGreenUtils.ChangeLangWithName.add("Japanese");
        KeypadGreenUtils.ChangeLangWithName.add("Korean");
        KeypadGreenUtils.ChangeLangWithName.add("Lithuanian");
        KeypadGreenUtils.ChangeLangWithName.add("Malay");
        KeypadGreenUtils.ChangeLangWithName.add("Norwegian");
        KeypadGreenUtils.ChangeLangWithName.add("Persian");
        KeypadGreenUtils.ChangeLangWithName.add("Polish");
        KeypadGreenUtils.ChangeLangWithName.add("Portuguese");
        KeypadGreenUtils.ChangeLangWithName.add("Romanian");
        KeypadGreenUtils.ChangeLangWithName.add("Russian");
        KeypadGreenUtils.ChangeLangWithName.add("Serbian");
        KeypadGreenUtils.ChangeLangWithName.add("Spanish");
        KeypadGreenUtils.ChangeLangWithName.add("Slovak");
        KeypadGreenUtils.ChangeLangWithName.add("Swedish");
        KeypadGreenUtils.ChangeLangWithName.add("Tagalog");
        KeypadGreenUtils.ChangeLangWithName.add("Thai");
        KeypadGreenUtils.ChangeLangWithName.add("Turkish");
        KeypadGreenUtils.ChangeLangWithName.add("Ukrainian");
        KeypadGreenUtils.ChangeLangWithName.add("Urdu");
        KeypadGreenUtils.ChangeLangWithName.add("Vietnamese");
        KeypadGreenUtils.ChangeLangWithName.add("Belarusian");
        KeypadGreenUtils.ChangeLangWithName.add("Estonian");
        KeypadGreenUtils.ChangeLangWithName.add("Icelandic");
        KeypadGreenUtils.ChangeLangWithName.add("Latvian");
    }

    /**
     * Maps each display name to its two-letter ISO 639-1 code, for example "Spanish" to "es" and
     * "Tagalog" to "tl".
     */
    private void LanguageWithCode() {
        /*****Two character code for All Language**********/
        KeypadGreenUtils.langWithCode = new HashMap<String, String>();
        KeypadGreenUtils.langWithCode.put("English", "en");
        KeypadGreenUtils.langWithCode.put("Arabic", "ar");
        KeypadGreenUtils.langWithCode.put("Bulgarian", "bg");
        KeypadGreenUtils.langWithCode.put("Catalan", "ca");
        KeypadGreenUtils.langWithCode.put("Croatian", "hr");
        KeypadGreenUtils.langWithCode.put("Czech", "cs");
        KeypadGreenUtils.langWithCode.put("Danish", "da");
        KeypadGreenUtils.langWithCode.put("Dutch", "nl");
        KeypadGreenUtils.langWithCode.put("French", "fr");
        KeypadGreenUtils.langWithCode.put("Finnish", "fi");
        KeypadGreenUtils.langWithCode.put("Georgian", "ka");
        KeypadGreenUtils.langWithCode.put("German", "de");
        KeypadGreenUtils.langWithCode.put("Greek", "el");
        KeypadGreenUtils.langWithCode.put("Hebrew", "he");
        KeypadGreenUtils.langWithCode.put("Hindi", "hi");
        KeypadGreenUtils.langWithCode.put("Hungarian", "hu");
        KeypadGreenUtils.langWithCode.put("Indonesian", "id");
        KeypadGreenUtils.langWithCode.put("Italian", "it");
        KeypadGreenUtils.langWithCode.put("Japanese", "ja");
        KeypadGreenUtils.langWithCode.put("Korean", "ko");
        KeypadGreenUtils.langWithCode.put("Lithuanian", "lt");
        KeypadGreenUtils.langWithCode.put("Malay", "ms");
        KeypadGreenUtils.langWithCode.put("Norwegian", "no");
        KeypadGreenUtils.langWithCode.put("Persian", "fa");
        KeypadGreenUtils.langWithCode.put("Polish", "pl");
        KeypadGreenUtils.langWithCode.put("Portuguese", "pt");
        KeypadGreenUtils.langWithCode.put("Romanian", "ro");
        KeypadGreenUtils.langWithCode.put("Russian", "ru");
        KeypadGreenUtils.langWithCode.put("Serbian", "sr");
        KeypadGreenUtils.langWithCode.put("Spanish", "es");
        KeypadGreenUtils.langWithCode.put("Slovak", "sk");
        KeypadGreenUtils.langWithCode.put("Swedish", "sv");
        KeypadGreenUtils.langWithCode.put("Tagalog", "tl");
        KeypadGreenUtils.langWithCode.put("Thai", "th");
        KeypadGreenUtils.langWithCode.put("Turkish", "tr");
        KeypadGreenUtils.langWithCode.put("Ukrainian", "uk");
        KeypadGreenUtils.langWithCode.put("Urdu", "ur");
        KeypadGreenUtils.langWithCode.put("Vietnamese", "vi");
        KeypadGreenUtils.langWithCode.put("Belarusian", "be");
        KeypadGreenUtils.langWithCode.put("Estonian", "et");
        KeypadGreenUtils.langWithCode.put("Icelandic", "is");
        KeypadGreenUtils.langWithCode.put("Latvian", "lv");
    }

    /**
     * Turns the selected language name into a file name by cutting at the first "(", or otherwise
     * at the first "." when one is present. For example, "English(US)" becomes
     * rootPath/dictionaries/English.txt, and "Hindi.txt" becomes Hindi.txt. If the file does not
     * exist, nothing is loaded. Only NumberFormatException is caught, so other exceptions reach
     * onCreate.
     */
    @TargetApi(11)
    private void loadDictionaryAgain() {
        try {
            String tlang = KeypadGreenUtils.selectLangName;
            if (tlang.contains("(")) {
                tlang = tlang.substring(0, tlang.indexOf("(", 0));
            } else if (tlang.lastIndexOf(".") >= 0){
                tlang = tlang.substring(0, tlang.indexOf(".", 0));
            }
            File dictionary = new File(KeypadGreenUtils.rootPath + "/dictionaries/" + tlang+".txt");
            if (dictionary.exists()) {
                if (KeypadGreenUtils.isUpHoneycomb) {
                    new DictionaryLoadingGreen(getApplicationContext()).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, dictionary);
                } else {
                    new DictionaryLoadingGreen(getApplicationContext()).execute(dictionary);
                }
            }
        } catch (NumberFormatException e) {

        }
    }

    /**
     * Streams the asset into the target file in 1024-byte chunks. It runs on a background task, so
     * failures are reported through runOnUiThread, because a Toast must be shown from the UI
     * thread. Both streams are closed after the loop even if a read or write failed.
     */
    @SuppressLint("WrongConstant")
    public void copyFile(String assetfilename, File file) {
        try {
            InputStream in = getAssets().open(assetfilename);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            try {
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Failed To Copy English Dictionary",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
            in.close();
            out.close();
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),"Failed To Copy English Dictionary",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Runs on DictionaryLoad's background thread. It first ensures dictionaries/English.txt exists
     * by copying the asset, then rebuilds SuggestionWords: clear, contact and user-dictionary
     * words first through getMobileData, then every line of english.txt appended without duplicate
     * checks. An IOException ends the method silently after dictionaryisLoad has already been set
     * to true.
     */
    public void AddDictionaryWord() {
        try {
            InputStream dictionary = getAssets().open("english.txt");
            File file = new File(KeypadGreenUtils.rootPath
                    + "/dictionaries/English.txt");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            if (!file.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                int readCount;
                byte[] buffer = new byte[1024];
                // Read bytes from the input file and write them to the
                // output file
                while ((readCount = dictionary.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, readCount);
                }
                // Close the output file
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            dictionary.close();
            // The first asset stream was read to its end by the copy above, so the asset is opened
            // again to read the words.
            InputStream wordFile = getAssets().open("english.txt");
            KeypadGreenUtils.dictionaryisLoad = true;
            KeypadGreenUtils.SuggestionWords.clear();
            getMobileData();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(wordFile));
            String word;
            while ((word = br.readLine()) != null) {
                KeypadGreenUtils.SuggestionWords.add(word);
            }
            br.close();
            wordFile.close();

        } catch (IOException e) {
            return;
        }
    }

    /**
     * Adds words from two sources, contact display names and the user dictionary, splitting on
     * single spaces and adding each part only if the list lacks it. For example, "Ana Maria Lopez"
     * adds "Ana", "Maria" and "Lopez". Two spaces in a row produce an empty part, which is treated
     * like any other. Each source has its own catch, so a denied permission or a null cursor skips
     * only that source.
     */
    public void getMobileData() {
        try {
            String name = null;
            ContentResolver cr = getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
                    null, null, null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    name = cur.getString(cur
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    if (name.contains(" ")) {
                        String str1[] = name.split(" ");
                        for (int i = 0; i < str1.length; i++) {
                            if (!KeypadGreenUtils.SuggestionWords.contains(str1[i]))
                                KeypadGreenUtils.SuggestionWords.add(str1[i]);
                        }
                    } else {
                        if (!KeypadGreenUtils.SuggestionWords.contains(name))
                            KeypadGreenUtils.SuggestionWords.add(name);
                    }
                }
            }
            cur.close();
        } catch (Exception e) {
        }
        try {
            Cursor cu = getContentResolver().query(
                    UserDictionary.Words.CONTENT_URI, null, null, null, null);
            while (cu.moveToNext()) {
                String word = cu.getString(cu
                        .getColumnIndex(UserDictionary.Words.WORD));
                if (word.contains(" ")) {
                    String str1[] = word.split(" ");
                    for (int i = 0; i < str1.length; i++) {
                        if (!KeypadGreenUtils.SuggestionWords.contains(str1[i]))
                            KeypadGreenUtils.SuggestionWords.add(str1[i]);
                    }
                } else {
                    if (!KeypadGreenUtils.SuggestionWords.contains(word))
                        KeypadGreenUtils.SuggestionWords.add(word);
                }
            }
            cu.close();
        } catch (Exception e) {
        }
    }

    /**
     * Converts the whole enabled input method list to a string and tests whether it contains this
     * package name as a substring.
     */
    @SuppressLint("WrongConstant")
    private boolean KeyboardIsEnabled() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputMethodProperties = imm
                .getEnabledInputMethodList();
        String packageName = getApplicationContext().getPackageName();
        return mInputMethodProperties.toString().contains(packageName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK from keyboard setup, including backing out, finishes
        // this screen.
        if (requestCode == REQ_ENABLE_KEYBOARD && resultCode != RESULT_OK)
            finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compares this app's SimpleGreenIME component with the flattened component name in the
     * DEFAULT_INPUT_METHOD secure setting; a null setting unflattens to null and gives false.
     */
    private boolean KeyboardIsSet() {
        ComponentName componentName = new ComponentName(
                getApplicationContext(), SimpleGreenIME.class);
        return componentName
                .equals(ComponentName.unflattenFromString(Settings.Secure
                        .getString(getApplicationContext().getContentResolver(),
                                Settings.Secure.DEFAULT_INPUT_METHOD)));
    }

    /**
     * Background task that resets the keyboard photo and background to index 0 when
     * keyboard_image.png is missing, and then loads the suggestion words. The "load" argument and
     * the returned string are not otherwise used.
     */
    private class DictionaryLoad extends AsyncTask<String, String, String> {
        private String resp = "load";

        @Override
        public String doInBackground(String... params) {
            if (!file.exists()) {
                KeypadGreenUtils
                        .setPhoto(getApplicationContext(), 0);
                KeypadGreenUtils
                        .setBackgroundPhoto(getApplicationContext(), 0);
            }
            AddDictionaryWord();
            return resp;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground finishes and sets the static loaded flag
            // again.
            KeypadGreenUtils.dictionaryisLoad = true;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(String... text) {
        }
    }

    @Override
    public void onDestroy() {
        // Requests a garbage collection before the activity is torn down.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the cache on every resume, using the static act reference as the context.
        KeypadGreenUtils.deleteCache(act);
    }

    /**
     * Sets emojisupport to true on KitKat and newer and puts it into the shared editor without
     * saving; the caller's apply or commit writes it.
     */
    private void emojiSupported() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                KeypadGreenUtils.emojisupport = true;
            } else {
                KeypadGreenUtils.emojisupport = false;
            }
        } catch (Exception e) {
            KeypadGreenUtils.emojisupport = false;
        }
        edit.putBoolean("emojisupport", KeypadGreenUtils.emojisupport);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Back never uses the default behavior; it always shows the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        ExitDialog();
    }

    /**
     * requestWindowFeature is called before setContentView, which Dialog requires, and the
     * transparent background lets the layout's own shape show. "No" dismisses the dialog, and
     * "Yes" finishes the activity.
     */
    public void ExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);

        CustomTextView txt_no = dialog.findViewById(R.id.txt_no);
        CustomTextView txt_yes = dialog.findViewById(R.id.txt_yes);

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        dialog.show();

    }

    /**
     * Opens a dialog with one text field for trying the installed keyboard. The dialog is kept in
     * a field so that the close icon can dismiss it, and the keyboard is requested both after a
     * delay and on each tap of the field.
     */
    public void TestDialog() {
        dialog= new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.test_dialog);

        ImageView img_closedialog = dialog.findViewById(R.id.img_closedialog);

        final EditText edtkeyboardtest = dialog.findViewById(R.id.edtkeyboardtest);
        edtkeyboardtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSoftKeyboard(edtkeyboardtest);

            }
        });
        img_closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The posted runnable runs only after the dialog.show() call below has returned on this
        // thread, so the field is attached when it asks for focus.
        new Handler().postDelayed(new Runnable() {

            public void run() {

                showSoftKeyboard(edtkeyboardtest);

            }
        }, 200);

        dialog.show();
    }

    /**
     * Focuses the view and then toggles the soft input, so calling it while the keyboard is
     * already showing hides the keyboard instead.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

}
