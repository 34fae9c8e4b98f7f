package com.lantavel.themeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.adapter.KeyBgAdapter;
import com.lantavel.model.ImageSetmodel;
import com.lantavel.utils.KeypadGreenUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the theme pictures in the assets folder "0beauty_girl". A tap makes the picture the
 * keyboard's background.
 */
public class ThemeFragment extends Fragment {
    static final String FOLDER = "0beauty_girl";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Context context = getContext();
        String[] found;
        try {
            found = context.getAssets().list(FOLDER);
        } catch (IOException e) {
            found = new String[0];
        }
        final String[] themes = found;
        String selected = KeypadGreenUtils.prefs(context).getString("selectedTheme", "");
        ArrayList<ImageSetmodel> list = new ArrayList<>();
        for (int i = 0; i < themes.length; i++) {
            list.add(new ImageSetmodel(i, selected.equals(FOLDER + "/" + themes[i])));
        }
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(new KeyBgAdapter(list, context) {
            @Override
            protected Drawable image(ImageSetmodel model) {
                try {
                    return Drawable.createFromStream(context.getAssets().open(FOLDER + "/" + themes[model.getImage()]), null);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected String choose(int position) {
                KeypadGreenUtils.prefs(context).edit()
                        .putString("selectedTheme", FOLDER + "/" + themes[position])
                        .putString("folderName", FOLDER)
                        .putInt("folderPosition", 0)
                        .putInt("theme_no", position)
                        .putString("lastBackground", "theme")
                        .commit();
                return "Theme Set Successfully";
            }
        });
        return grid;
    }
}
