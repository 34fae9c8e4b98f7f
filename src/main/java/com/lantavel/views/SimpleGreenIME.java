/*
 * Draws and drives a soft keyboard whose look and behaviour come from the shared preferences that
 * the app's pages write. refresh reads those settings, through KeypadGreenUtils and the separate
 * "photo_keyboard" preferences, into fields. Once the input view exists, it also sets the
 * background, rebuilds the keys with buildKeys and redraws the suggestion strip; refreshKeyboard
 * reaches the live instance through the static running field. Each key tap goes to onKey, which
 * plays the chosen sound, flashes the preview, edits the field through the current InputConnection
 * and then calls updateSuggestions. When swipe is on, a fling on any key deletes the last word or
 * types a space.
 */
package com.lantavel.views;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.common.FancyFont;
import com.lantavel.common.Global;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;

/**
 * The keyboard. Its look and behaviour come from what the app's pages saved: background, key
 * background, text colour, sound, font style, language layout and the settings tabs.
 */
public class SimpleGreenIME extends InputMethodService {
    /**
     * onKey tells keys apart only by their label text, so these strings act as the identities of
     * the special keys.
     */
    private static final String SHIFT = "⇧", DELETE = "⌫", ENTER = "⏎", SPACE = "space",
            SYMBOLS = "?123", LETTERS = "ABC";
    /**
     * Letter rows of QWERTY, AZERTY and QWERTZ, at the position of the language entry that
     * selects them.
     */
    private static final String[][] LAYOUTS = {
            {"qwertyuiop", "asdfghjkl", "zxcvbnm"},
            {"azertyuiop", "qsdfghjklm", "wxcvbn"},
            {"qwertzuiop", "asdfghjkl", "yxcvbnm"}};
    /**
     * The keyboard created most recently and not yet destroyed; it lets settings pages redraw a
     * keyboard they hold no reference to.
     */
    private static SimpleGreenIME running;

    private View root;
    private LinearLayout keys, suggestionStrip;
    private TextView preview;
    private GestureDetector swipeDetector;
    /**
     * suggest, keyPreview, keySound and swipe are reloaded by refresh; shift and symbols are the
     * keyboard's own modes, flipped by their keys.
     */
    private boolean shift, symbols, suggest, keyPreview, keySound, swipe;
    /**
     * layout indexes LAYOUTS; keyBackground and sound are resource ids, with 0 meaning that none
     * is chosen.
     */
    private int layout, keyBackground, textColor, fontStyle, sound;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * onKey removes any pending copy before posting this again, so during fast typing the preview
     * hides 300 ms after the last key.
     */
    private final Runnable hidePreview = new Runnable() {
        @Override
        public void run() {
            preview.setVisibility(View.GONE);
        }
    };

    /**
     * Makes a running keyboard read the saved settings again and redraw; does nothing when no
     * keyboard runs.
     */
    public static void refreshKeyboard() {
        if (running != null) {
            running.refresh();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this instance for refreshKeyboard; onDestroy clears it only while it still
        // points here.
        running = this;
        // symbolRows builds the symbol keys from Global.ascii; it is requested here only while
        // empty, so later keyboards reuse it.
        if (Global.ascii.isEmpty()) {
            Global.getASCII(this);
        }
        FancyFont.addFont();
        if (KeypadGreenUtils.SuggestionWords.isEmpty()) {
            // Started without the app: load the selected language's words, as its page does.
            KeypadGreenUtils.setStaticVariables(this);
            // loadDictionary resolves the file under rootPath, so rootPath must be set before that
            // call.
            KeypadGreenUtils.rootPath = getFilesDir().getAbsolutePath();
            KeypadGreenUtils.loadDictionary(this);
        }
        // addKey forwards every key's touches here, so a fling can begin on any key.
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Disabled or mostly vertical flings return false. A handled fling returns true on
                // the up event, which keeps the key's own click from also firing; for example,
                // velocityX -800 with velocityY 100 deletes the last word.
                if (!swipe || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                if (velocityX < 0) {
                    deleteLastWord();
                } else {
                    type(" ");
                }
                updateSuggestions();
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Leaves running alone if a newer keyboard has already replaced this one.
        if (running == this) running = null;
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        root = getLayoutInflater().inflate(R.layout.keyboard_layout, null);
        keys = root.findViewById(R.id.keys);
        suggestionStrip = root.findViewById(R.id.suggestion_strip);
        preview = root.findViewById(R.id.key_preview);
        // refresh needs root, keys and the strip found first; before this, it stops after reading
        // the settings.
        refresh();
        return root;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // The strip depends on the new field's text, so it is rebuilt each time an input view
        // starts.
        updateSuggestions();
    }

    private void refresh() {
        // Reloads selectLangName, which the layout choice below compares against.
        KeypadGreenUtils.setStaticVariables(this);
        SharedPreferences prefs = KeypadGreenUtils.prefs(this);
        // The key image and sound choices are stored as drawable resource ids in this second
        // preferences file.
        SharedPreferences chosen = getSharedPreferences("photo_keyboard", MODE_PRIVATE);
        suggest = prefs.getBoolean("suggestion", true);
        keyPreview = prefs.getBoolean("preview", true);
        keySound = prefs.getBoolean("keySound", true);
        swipe = prefs.getBoolean("swipe", true);
        textColor = prefs.getInt("textColorCode", Color.WHITE);
        fontStyle = prefs.getInt("fontStyle", 0);
        keyBackground = chosen.getInt("key", 0);
        int soundImage = chosen.getInt("sound", 0);
        // The sound setting holds an image resource. Its entry name without "img_" names the raw
        // sound, so an entry "img_tap" maps to raw/tap. getIdentifier gives 0 when no such raw
        // resource exists, and onKey then plays nothing.
        sound = soundImage == 0 ? 0 : getResources().getIdentifier(getResources()
                .getResourceEntryName(soundImage).replace("img_", ""), "raw", getPackageName());
        // Defaults to QWERTY. If the saved entry at index 1 or 2 equals selectLangName, layout
        // becomes that index (AZERTY or QWERTZ); later entries are never compared.
        layout = 0;
        try {
            // setLangAdapter writes this key as a JSON array; a missing key parses as an empty
            // array and keeps QWERTY.
            JSONArray entries = new JSONArray(prefs.getString("langueges", "[]"));
            for (int i = 1; i < LAYOUTS.length && i < entries.length(); i++) {
                if (entries.getString(i).equals(KeypadGreenUtils.selectLangName)) layout = i;
            }
        } catch (JSONException e) {
            // No language entries saved: QWERTY.
        }
        // Before onCreateInputView there are no views; the values read above are used when the
        // view is built.
        if (root == null) return;
        root.setBackground(background(prefs));
        // An animated background stays on its first frame unless it is started.
        if (root.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) root.getBackground()).start();
        }
        // buildKeys uses the layout, colours and key image read above, so it must follow them.
        buildKeys();
        updateSuggestions();
    }

    /**
     * The last background chosen: the DIY photo, a background or an animation; the theme picture
     * when none of them is set.
     */
    private Drawable background(SharedPreferences prefs) {
        // setBackground stores each value under its kind's key and names the last nonzero kind in
        // lastBackground. If that kind has since been reset to 0, the code falls through to the
        // theme picture.
        String kind = prefs.getString("lastBackground", "theme");
        int value = prefs.getInt(kind, 0);
        if (value != 0 && kind.equals("photo")) {
            // A missing or unreadable photo file gives null and falls back to the theme picture
            // below.
            Drawable photo = Drawable.createFromPath(getFilesDir() + "/keyboard_image.png");
            if (photo != null) return photo;
        } else if (value != 0 && kind.equals("background")) {
            // Here the value is an index into the backgrounds array, not a resource id; for
            // example, 3 takes the array's fourth drawable. recycle releases the array once the
            // drawable is taken.
            TypedArray backgrounds = getResources().obtainTypedArray(R.array.backgrounds);
            Drawable drawable = backgrounds.getDrawable(value);
            backgrounds.recycle();
            return drawable;
        } else if (value != 0 && kind.equals("animated")) {
            // For animations the saved value is itself a drawable resource id.
            return getResources().getDrawable(value, null);
        }
        try {
            // selectedTheme holds an asset path; if that asset cannot be opened, the keyboard gets
            // no background.
            return Drawable.createFromStream(getAssets().open(
                    prefs.getString("selectedTheme", "0beauty_girl/beauty_girl 1.png")), null);
        } catch (IOException e) {
            return null;
        }
    }

    private void buildKeys() {
        // Keys are rebuilt from scratch whenever shift, symbols or the settings change, so labels,
        // colours and listeners follow the current fields.
        keys.removeAllViews();
        String[] rows = symbols ? symbolRows() : LAYOUTS[layout];
        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = addRow();
            // The last row gets shift on the left (letters only) and delete on the right, each
            // taking 1.5 shares of width against 1 per letter key.
            if (r == rows.length - 1 && !symbols) addKey(row, SHIFT, 1.5f);
            for (int i = 0; i < rows[r].length(); i++) {
                String letter = rows[r].substring(i, i + 1);
                // onKey types the label it was given, so the case shown on a key is the case
                // typed.
                addKey(row, shift ? letter.toUpperCase() : letter, 1);
            }
            if (r == rows.length - 1) addKey(row, DELETE, 1.5f);
        }
        // The bottom row splits its width as 1.5 for the mode toggle, 5 for space and 1.5 for
        // enter.
        LinearLayout bottom = addRow();
        addKey(bottom, symbols ? LETTERS : SYMBOLS, 1.5f);
        addKey(bottom, SPACE, 5);
        addKey(bottom, ENTER, 1.5f);
    }

    private String[] symbolRows() {
        String all = String.join("", Global.ascii);
        // Cuts the joined symbols into rows of 11, rounding the row count up. For example, 25
        // characters give (25+10)/11 = 3 rows of 11, 11 and 3; an empty list gives no rows and
        // leaves only the bottom row.
        String[] rows = new String[(all.length() + 10) / 11];
        for (int r = 0; r < rows.length; r++) {
            rows[r] = all.substring(r * 11, Math.min(all.length(), r * 11 + 11));
        }
        return rows;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(this);
        keys.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        return row;
    }

    private void addKey(LinearLayout row, final String label, float weight) {
        TextView key = new TextView(this);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(textColor);
        key.setTextSize(18);
        // With no key image, or with img_nokey, a key gets a fixed colour fill instead.
        if (keyBackground == 0 || keyBackground == R.drawable.img_nokey) {
            key.setBackgroundColor(0x40FFFFFF);
        } else {
            key.setBackgroundResource(keyBackground);
        }
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(label);
            }
        });
        key.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeDetector.onTouchEvent(event);
            }
        });
        // A width of 0 with a weight makes the row share its width in proportion to the weights.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, weight);
        params.setMargins(2, 2, 2, 2);
        row.addView(key, params);
    }

    private void onKey(String label) {
        // Each press creates its own player and releases it when the sound ends, so the sounds of
        // quick presses can overlap.
        if (keySound && sound != 0) {
            MediaPlayer player = MediaPlayer.create(this, sound);
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.start();
            }
        }
        preview.setText(label);
        // The text is set even when the preview is off, and the hide is rescheduled either way.
        preview.setVisibility(keyPreview ? View.VISIBLE : View.GONE);
        handler.removeCallbacks(hidePreview);
        handler.postDelayed(hidePreview, 300);
        // ic is null when no field is bound; the shift and symbol toggles still work then.
        InputConnection ic = getCurrentInputConnection();
        if (label.equals(SHIFT)) {
            shift = !shift;
            buildKeys();
        } else if (label.equals(SYMBOLS) || label.equals(LETTERS)) {
            symbols = !symbols;
            buildKeys();
        } else if (label.equals(DELETE)) {
            if (ic != null) {
                // Looks two chars back so that a character stored as a surrogate pair, such as
                // many emoji, is deleted whole instead of being split.
                CharSequence before = ic.getTextBeforeCursor(2, 0);
                boolean pair = before != null && before.length() == 2
                        && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
                ic.deleteSurroundingText(pair ? 2 : 1, 0);
            }
        } else if (label.equals(ENTER)) {
            // InputMethodService handles '\n' as Enter, so the field's editor action may run
            // instead of a line break.
            sendKeyChar('\n');
        } else if (label.equals(SPACE)) {
            type(" ");
        } else {
            // Only character keys reach this branch. After one is typed, a one-shot shift is
            // cleared and the keys are redrawn in lower case.
            type(FancyFont.convert(label, fontStyle));
            if (shift) {
                shift = false;
                buildKeys();
            }
        }
        // Runs after every key, toggles included, so the strip follows the text before the cursor.
        updateSuggestions();
    }

    private void type(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // A new cursor position of 1 puts the cursor after the committed text; with no bound
            // field the text is dropped.
            ic.commitText(text, 1);
        }
    }

    private String textBeforeCursor() {
        InputConnection ic = getCurrentInputConnection();
        // Word deletion and suggestions look at most 100 chars back; with no field or no text the
        // result is an empty string.
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(100, 0);
        return before == null ? "" : before.toString();
    }

    private void deleteLastWord() {
        String before = textBeforeCursor();
        getCurrentInputConnection().deleteSurroundingText(
                before.length() - before.replaceFirst("\\S*\\s*$", "").length(), 0);
    }

    /**
     * Shows up to five suggestion words that start with the word being typed; a tap replaces
     * that word with the suggestion and a space.
     */
    private void updateSuggestions() {
        // This is called from onStartInputView and refresh before the input view may exist, and
        // then there is nothing to fill.
        if (suggestionStrip == null) return;
        suggestionStrip.removeAllViews();
        suggestionStrip.setVisibility(suggest ? View.VISIBLE : View.GONE);
        final String before = textBeforeCursor();
        // Drops everything up to the last whitespace, leaving the word being typed; (?s) lets .
        // cross line breaks. For example, "good mor" gives "mor", while text ending in a space
        // gives an empty word and no suggestions.
        final String word = before.replaceFirst("(?s).*\\s", "");
        if (!suggest || word.isEmpty()) return;
        for (final String suggestion : KeypadGreenUtils.SuggestionWords) {
            // Scans SuggestionWords in list order and keeps the first five case-insensitive prefix
            // matches.
            if (suggestionStrip.getChildCount() == 5) break;
            if (!suggestion.toLowerCase().startsWith(word.toLowerCase())) continue;
            TextView view = new TextView(this);
            view.setText(suggestion);
            view.setTextColor(textColor);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the word as it stood when the strip was built, then commits the
                    // suggestion followed by a space.
                    getCurrentInputConnection().deleteSurroundingText(word.length(), 0);
                    type(suggestion + " ");
                    updateSuggestions();
                }
            });
            suggestionStrip.addView(view, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
