package com.lantavel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lantavel.views.SimpleGreenIME;

/**
 * A settings tab with one switch, on by default: word suggestions here; the Display, Sound and
 * Swipe tabs give their own key and label.
 */
public class GeneralSettingTab extends Fragment {
    private final String key;
    private final String label;

    public GeneralSettingTab() {
        this("suggestion", "Word suggestions");
    }

    protected GeneralSettingTab(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Switch option = new Switch(getContext());
        option.setText(label);
        option.setPadding(40, 40, 40, 40);
        option.setChecked(SettingFragment.prefs.getBoolean(key, true));
        option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingFragment.edit.putBoolean(key, isChecked).commit();
                SimpleGreenIME.refreshKeyboard();
            }
        });
        return option;
    }
}
