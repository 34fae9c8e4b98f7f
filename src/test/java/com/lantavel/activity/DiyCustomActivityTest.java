/*
 * Checks DiyCustomActivity's gallery pick. A returned photo is copied to files/keyboard_image.png,
 * becomes the running keyboard's background and is saved as the last background choice; a
 * cancelled pick writes no file and no photo setting.
 */
package com.lantavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.lantavel.AppTest;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiyCustomActivityTest extends AppTest {

    /**
     * Opens the page, taps the gallery button and checks that a GET_CONTENT picker was started. It
     * then feeds back the given result code and photo URI as that picker's answer.
     */
    private DiyCustomActivity pick(int result, Uri photo) {
        DiyCustomActivity activity = Robolectric.buildActivity(DiyCustomActivity.class).setup().get();
        activity.findViewById(R.id.btn_gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, result, photo == null ? null : new Intent().setData(photo));
        return activity;
    }

    @Test
    public void pickedPhotoBecomesTheKeyboardsBackground() throws Exception {
        startApp();
        // The keyboard runs before the pick, so the new background can only reach it through
        // refreshKeyboard.
        startKeyboard();
        byte[] png;
        try (InputStream theme = context.getAssets().open("0beauty_girl/beauty_girl 4.png")) {
            png = theme.readAllBytes();
        }
        Uri photo = Uri.parse("content://media/external/images/7");
        // A theme asset's bytes stand in as the picked photo, so the saved file can be compared
        // byte for byte.
        shadowOf(context.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        assertTrue(pick(Activity.RESULT_OK, photo).isFinishing());
        assertArrayEquals(png, Files.readAllBytes(new File(context.getFilesDir(), "keyboard_image.png").toPath()));
        // The width is that of the decoded asset, showing that the background came from the saved
        // file.
        assertEquals(98, ((BitmapDrawable) keyboard.getBackground()).getBitmap().getWidth());
        assertEquals("photo", KeypadGreenUtils.prefs(context).getString("lastBackground", null));
    }

    @Test
    public void cancelledPickChangesNothing() {
        startApp();
        DiyCustomActivity activity = pick(Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertFalse(new File(context.getFilesDir(), "keyboard_image.png").exists());
        // No photo choice was saved, so the key still reads as its default of 0.
        assertEquals(0, KeypadGreenUtils.prefs(context).getInt("photo", 0));
    }
}
