/*
 * Checks that a fancy style picked on the font page is applied by the running keyboard to the
 * letters typed after the pick.
 */
package com.lantavel.fragment;

import android.widget.ListView;

import com.lantavel.AppTest;
import com.lantavel.activity.MainActivity;
import com.lantavel.common.FancyFont;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FontStylePageTest extends AppTest {

    @Test
    public void chosenStyleIsTypedByTheKeyboard() {
        MainActivity activity = startApp();
        startKeyboard();
        activity.findViewById(R.id.btn_fontstyle).performClick();
        idle();
        ListView styles = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals(FancyFont.stringarr.size(), styles.getAdapter().getCount());
        assertEquals("𝐁𝐨𝐥𝐝", styles.getAdapter().getItem(1));
        press("a");
        styles.performItemClick(styles, 1, 1);
        press("b", "⇧", "C", "?123", "1");
        // Only letters typed after the pick are bold: a stays plain, b and C turn bold, and the
        // digit 1 is typed plain.
        assertEquals("a𝐛𝐂1", field.getText().toString());
        // Each delete removes a whole bold letter even though it takes two UTF-16 units, so two
        // deletes leave a𝐛.
        press("⌫", "⌫");
        assertEquals("a𝐛", field.getText().toString());
    }
}
