package com.lantavel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.asynctasks.DictionaryLoadingGreen;
import com.lantavel.views.SimpleGreenIME;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * State shared by the app's screens and the keyboard, and the helpers that save the keyboard's
 * background choices.
 */
public class KeypadGreenUtils {
    /**
     * The preferences file of the keyboard's settings. Every page writes its choice here and the
     * keyboard reads it when it is refreshed.
     */
    public static final String THEME_PREFS = "theme_prefs";
    public static ArrayList<String> SuggestionWords = new ArrayList<>();
    public static boolean isUpHoneycomb = false;
    public static boolean dictionaryisLoad = false;
    public static boolean emojisupport = false;
    public static String SDPATH;
    public static String rootPath;
    /**
     * The chosen language as "name.position" in the language list.
     */
    public static String selectLangName = "English.0";
    public static int screenWidth;
    public static int screenHeight;
    public static HashMap<String, String> langWithCode = new HashMap<>();
    public static ArrayList<String> ChangeLangWithName = new ArrayList<>();
    /**
     * The keyboard layouts' language entries, "name.position"; position 1 is AZERTY, 2 QWERTZ.
     */
    public static ArrayList<String> languages = new ArrayList<>();

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Loads the saved language and emoji support into the fields above.
     */
    public static void setStaticVariables(Context context) {
        SharedPreferences prefs = prefs(context);
        selectLangName = prefs.getString("selectLangName", selectLangName);
        emojisupport = prefs.getBoolean("emojisupport", emojisupport);
    }

    /**
     * 1 shows the DIY photo (files/keyboard_image.png) behind the keys, 0 none.
     */
    public static void setPhoto(Context context, int photo) {
        setBackground(context, "photo", photo);
    }

    /**
     * Like setPhoto: 1 makes the DIY photo the keyboard's background, 0 none. The Background
     * page's choice is saved with setBackground(context, "background", position).
     */
    public static void setBackgroundPhoto(Context context, int photo) {
        setBackground(context, "photo", photo);
    }

    /**
     * Saves a background choice; a choice other than 0 becomes the one the keyboard shows.
     */
    public static void setBackground(Context context, String kind, int value) {
        SharedPreferences.Editor edit = prefs(context).edit().putInt(kind, value);
        if (value != 0) {
            edit.putString("lastBackground", kind);
        }
        edit.commit();
    }

    /**
     * The selected language's dictionary: the name is cut at "(" or else at its first ".".
     */
    public static File dictionaryFile() {
        String lang = selectLangName;
        if (lang.contains("(")) {
            lang = lang.substring(0, lang.indexOf("("));
        } else if (lang.contains(".")) {
            lang = lang.substring(0, lang.indexOf("."));
        }
        return new File(rootPath + "/dictionaries/" + lang + ".txt");
    }

    /**
     * Makes the selected language's dictionary, when one is stored, the keyboard's suggestions.
     */
    public static void loadDictionary(Context context) {
        File dictionary = dictionaryFile();
        if (dictionary.exists()) {
            new DictionaryLoadingGreen(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dictionary);
        }
    }

    public static void deleteCache(Context context) {
        delete(context.getCacheDir(), false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }

    /**
     * Hands the language entries to the keyboard, which lays out its letters by them.
     */
    public static void setLangAdapter(Activity activity) {
        prefs(activity).edit().putString("langueges", new JSONArray(languages).toString()).commit();
        SimpleGreenIME.refreshKeyboard();
    }
}
