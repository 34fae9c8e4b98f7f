package com.lantavel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lantavel.views.SimpleGreenIME;

/**
 * Settings tab: the colour of the keys' text, saved as textColorCode.
 */
public class FontSettingTab extends Fragment {
    private static final String[] NAMES = {"White", "Black", "Yellow", "Red", "Green", "Blue"};
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.YELLOW, Color.RED, Color.GREEN, Color.BLUE};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, NAMES));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int color = SettingFragment.prefs.getInt("textColorCode", Color.WHITE);
        for (int i = 0; i < COLORS.length; i++) {
            list.setItemChecked(i, COLORS[i] == color);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingFragment.edit.putInt("textColorCode", COLORS[position]).commit();
                SimpleGreenIME.refreshKeyboard();
            }
        });
        return list;
    }
}
