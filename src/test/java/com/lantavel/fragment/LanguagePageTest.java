/*
 * Checks the language page of the main screen against the running keyboard. Choosing a language
 * stores its name and list position and checks its row. It also swaps the suggestion words for
 * that language's dictionary and sets the letters of the first key row.
 */
package com.lantavel.fragment;

import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavel.AppTest;
import com.lantavel.activity.MainActivity;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LanguagePageTest extends AppTest {
    private ListView list;

    private void openLanguages() {
        MainActivity activity = startApp();
        startKeyboard();
        activity.findViewById(R.id.btn_language).performClick();
        idle();
        list = activity.findViewById(R.id.listlang);
    }

    /**
     * Builds each matching row's view afresh and clicks it so the row's click handler runs; the
     * idle lets the effects reach the keyboard.
     */
    private void choose(String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(name)) adapter.getView(i, null, list).performClick();
        }
        idle();
    }

    private String firstRow() {
        // The first child of the keys container is the top letter row, and its key labels joined
        // give, for example, qwertyuiop.
        ViewGroup row = (ViewGroup) ((ViewGroup) keyboard.findViewById(R.id.keys)).getChildAt(0);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) letters.append(((TextView) row.getChildAt(i)).getText());
        return letters.toString();
    }

    @Test
    public void choosingSpanishSavesItAndSuggestsSpanishWords() {
        openLanguages();
        assertEquals(52, list.getAdapter().getCount());
        // Before any choice the list holds the three English layouts, each stored as name, dot and
        // list position.
        assertEquals(Arrays.asList("English.0", "English(AZERTY).1", "English(QWERTZ).2"), KeypadGreenUtils.languages);
        choose("Spanish");
        // Spanish sits at position 33, so it is stored as Spanish.33 and row 33 is the checked
        // one.
        assertEquals("Spanish.33", KeypadGreenUtils.prefs(context).getString("selectLangName", null));
        assertTrue(((CheckedTextView) list.getAdapter().getView(33, null, list)).isChecked());
        assertTrue(KeypadGreenUtils.SuggestionWords.contains("hola"));
        assertFalse(KeypadGreenUtils.SuggestionWords.contains("hello"));
        press("h", "o");
        assertNotNull(find(suggestions(), "hola"));
        assertEquals("qwertyuiop", firstRow());
    }

    @Test
    public void azertyAndQwertzChangeTheLettersAndLoadTheEnglishDictionary() {
        openLanguages();
        choose("Spanish");
        choose("English(AZERTY)");
        assertEquals("azertyuiop", firstRow());
        // English(AZERTY) must load the English words, so only the part before the bracket is used
        // to find the dictionary.
        assertTrue("the name is cut at (", KeypadGreenUtils.SuggestionWords.contains("hello"));
        choose("English(QWERTZ)");
        assertEquals("qwertzuiop", firstRow());
        ArrayList<String> english = new ArrayList<>(KeypadGreenUtils.SuggestionWords);
        choose("French");
        // Choosing a language that has no word list leaves the previous list unchanged, while the
        // layout still returns to qwerty.
        assertEquals("no French dictionary: the words stay", english, KeypadGreenUtils.SuggestionWords);
        assertEquals("qwertyuiop", firstRow());
    }
}
