/*
 * Drives the fancy-text screen after a full app start. It types a phrase, then checks that the
 * list has one row per style with the plain text first. It then taps a styled row and checks that
 * the styled phrase is copied to the clipboard with a toast.
 */
package com.lantavel.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.lantavel.AppTest;
import com.lantavel.common.FancyFont;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class FancyTextActivityTest extends AppTest {

    @Test
    public void showsTheTextInEveryStyleAndCopiesTheTappedOne() {
        startApp();
        int styles = FancyFont.stringarr.size();
        FancyTextActivity activity = Robolectric.buildActivity(FancyTextActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_fancy)).setText("Hi 5!");
        ListView list = activity.findViewById(R.id.list_fancy);
        // The activity's own setup must not append the styles a second time on top of those
        // startApp already loaded.
        assertEquals("addFont again does not double the styles", styles, list.getAdapter().getCount());
        assertEquals("Hi 5!", list.getAdapter().getItem(0));
        assertEquals("ⒽⓘⓘⓃ", FancyFont.convert("HiiN", 5));
        // Row 5 uses the circled style checked just above, so the letters change while the space,
        // the digit and the mark stay as typed.
        list.performItemClick(list, 5, 5);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Ⓗⓘ 5!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
