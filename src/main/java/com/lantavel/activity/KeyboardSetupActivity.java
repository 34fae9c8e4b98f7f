package com.lantavel.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lantavel.views.SimpleGreenIME;
import com.myphoto.customizedphotokeyboard.R;

/**
 * Two setup steps: enable this keyboard in the system's settings, then pick it as the input
 * method. Returns RESULT_OK once it is both enabled and the default; backing out cancels.
 */
public class KeyboardSetupActivity extends AppCompatActivity {
    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard_setup);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.btn_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        findViewById(R.id.btn_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.showInputMethodPicker();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        checkDone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkDone();
    }

    private void checkDone() {
        boolean enabled = imm.getEnabledInputMethodList().toString().contains(getPackageName());
        boolean isDefault = new ComponentName(this, SimpleGreenIME.class).equals(ComponentName
                .unflattenFromString(String.valueOf(Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD))));
        if (enabled && isDefault) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
