package com.lantavel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lantavel.common.FancyFont;
import com.myphoto.customizedphotokeyboard.R;

/**
 * The typed text in every FancyFont style; a tap copies that line to the clipboard.
 */
public class FancyTextActivity extends AppCompatActivity {
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancy_text_activity);
        FancyFont.addFont();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list_fancy);
        list.setAdapter(adapter);
        EditText text = findViewById(R.id.edt_fancy);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.clear();
                for (int i = 0; i < FancyFont.FancyFontList.size(); i++) {
                    adapter.add(FancyFont.convert(s.toString(), i));
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("fancy text", adapter.getItem(position)));
                Toast.makeText(FancyTextActivity.this, "Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
