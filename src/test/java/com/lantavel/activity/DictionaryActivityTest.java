/*
 * Checks that a word added on DictionaryActivity is appended to the selected language's dictionary
 * file, appears in its word list and is offered by the keyboard. It also checks that a blank word
 * is refused with a toast and leaves the file unchanged.
 */
package com.lantavel.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.lantavel.AppTest;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DictionaryActivityTest extends AppTest {

    @Test
    public void addedWordGoesToTheLanguagesFileAndIsSuggested() throws Exception {
        startApp();
        // dictionaryFile cuts this name at its first ".", so the page works on the Spanish.txt
        // file read below.
        KeypadGreenUtils.selectLangName = "Spanish.33";
        File spanish = new File(context.getFilesDir(), "dictionaries/Spanish.txt");
        int before = Files.readAllLines(spanish.toPath()).size();
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        ListView words = activity.findViewById(R.id.list_words);
        assertEquals(before, words.getAdapter().getCount());
        // The list shows the file's words in file order, so its first item is the file's first
        // line.
        assertEquals("de", words.getAdapter().getItem(0));

        EditText word = activity.findViewById(R.id.edt_word);
        word.setText("zapato");
        activity.findViewById(R.id.btn_add).performClick();
        List<String> lines = Files.readAllLines(spanish.toPath());
        assertEquals("zapato", lines.get(lines.size() - 1));
        assertEquals(before + 1, words.getAdapter().getCount());
        // The keyboard starts only after the add, so its suggestions must already include the new
        // word.
        startKeyboard();
        press("z", "a", "p");
        assertNotNull(find(suggestions(), "zapato"));

        // A field of only spaces counts as blank: the toast appears and the file keeps the line
        // count it had after the add.
        word.setText("  ");
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals("Please enter a word", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Files.readAllLines(spanish.toPath()).size());
    }
}
