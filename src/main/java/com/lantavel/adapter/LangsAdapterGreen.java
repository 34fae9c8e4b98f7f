package com.lantavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.lantavel.utils.KeypadGreenUtils;
import com.lantavel.views.SimpleGreenIME;

import java.util.ArrayList;

/**
 * One row per language, the selected one checked. A tap selects the language as "name.position",
 * loads its dictionary when one is stored and refreshes the keyboard.
 */
public class LangsAdapterGreen extends ArrayAdapter<String> {

    public LangsAdapterGreen(Context context, ArrayList<String> langs) {
        super(context, android.R.layout.simple_list_item_checked, langs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        final String entry = getItem(position) + "." + position;
        row.setChecked(entry.equals(KeypadGreenUtils.selectLangName));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeypadGreenUtils.selectLangName = entry;
                KeypadGreenUtils.prefs(getContext()).edit().putString("selectLangName", entry).commit();
                KeypadGreenUtils.loadDictionary(getContext());
                SimpleGreenIME.refreshKeyboard();
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
