package com.lantavel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The words of the selected language's dictionary file. An added word is appended to the file
 * and suggested by the keyboard.
 */
public class DictionaryActivity extends AppCompatActivity {
    ArrayAdapter<String> adapter;
    File dictionary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dictionary_activity);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_words)).setAdapter(adapter);
        dictionary = KeypadGreenUtils.dictionaryFile();
        if (dictionary.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(dictionary))) {
                String word;
                while ((word = reader.readLine()) != null) {
                    adapter.add(word);
                }
            } catch (IOException e) {
                Toast.makeText(this, "Could not read the dictionary", Toast.LENGTH_LONG).show();
            }
        }
        final EditText edt_word = findViewById(R.id.edt_word);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String word = edt_word.getText().toString().trim();
                if (word.isEmpty()) {
                    Toast.makeText(DictionaryActivity.this, "Please enter a word", Toast.LENGTH_SHORT).show();
                    return;
                }
                try (FileWriter writer = new FileWriter(dictionary, true)) {
                    writer.write(word + "\n");
                } catch (IOException e) {
                    Toast.makeText(DictionaryActivity.this, "Could not save the word", Toast.LENGTH_LONG).show();
                    return;
                }
                KeypadGreenUtils.SuggestionWords.add(word);
                adapter.add(word);
                edt_word.setText("");
            }
        });
    }
}
