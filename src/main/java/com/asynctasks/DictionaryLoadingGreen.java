package com.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lantavel.utils.KeypadGreenUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a dictionary file, one word a line, and makes its words the keyboard's suggestions.
 */
public class DictionaryLoadingGreen extends AsyncTask<File, Void, ArrayList<String>> {
    /**
     * The context is the caller's; the words go to the shared suggestion list.
     */
    public DictionaryLoadingGreen(Context context) {
    }

    @Override
    protected ArrayList<String> doInBackground(File... files) {
        ArrayList<String> words = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(files[0]))) {
            String word;
            while ((word = reader.readLine()) != null) {
                if (!word.trim().isEmpty()) {
                    words.add(word.trim());
                }
            }
        } catch (IOException e) {
            return null;
        }
        return words;
    }

    @Override
    protected void onPostExecute(ArrayList<String> words) {
        if (words == null) return;
        KeypadGreenUtils.SuggestionWords.clear();
        KeypadGreenUtils.SuggestionWords.addAll(words);
        KeypadGreenUtils.dictionaryisLoad = true;
    }
}
