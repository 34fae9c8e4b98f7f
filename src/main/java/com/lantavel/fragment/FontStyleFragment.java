package com.lantavel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lantavel.common.FancyFont;
import com.lantavel.utils.KeypadGreenUtils;
import com.lantavel.views.SimpleGreenIME;

import java.util.ArrayList;

/**
 * The FancyFont styles, each name written in its own style. The chosen one is saved as
 * "fontStyle" and the keyboard commits its letters in it.
 */
public class FontStyleFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> samples = new ArrayList<>();
        for (int i = 0; i < FancyFont.stringarr.size(); i++) {
            samples.add(FancyFont.convert(FancyFont.stringarr.get(i), i));
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, samples));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(KeypadGreenUtils.prefs(getContext()).getInt("fontStyle", 0), true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeypadGreenUtils.prefs(getContext()).edit().putInt("fontStyle", position).commit();
                Toast.makeText(getContext(), "Font Style Set Successfully", Toast.LENGTH_SHORT).show();
                SimpleGreenIME.refreshKeyboard();
            }
        });
        return list;
    }
}
