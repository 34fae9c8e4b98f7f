package com.lantavel.fragment;

import android.content.res.TypedArray;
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
import com.myphoto.customizedphotokeyboard.R;

import java.util.ArrayList;

/**
 * Grid of the keyboard backgrounds of R.array.backgrounds; position 0 is none, which leaves the
 * theme picture behind the keys.
 */
public class BackgroundFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ArrayList<ImageSetmodel> list = new ArrayList<>();
        TypedArray images = getResources().obtainTypedArray(images());
        for (int i = 0; i < images.length(); i++) {
            list.add(new ImageSetmodel(images.getResourceId(i, 0), isChosen(i, images.getResourceId(i, 0))));
        }
        images.recycle();
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(new KeyBgAdapter(list, getContext()) {
            @Override
            protected String choose(int position) {
                return BackgroundFragment.this.choose(position, list.get(position).getImage());
            }
        });
        return grid;
    }

    protected int images() {
        return R.array.backgrounds;
    }

    protected boolean isChosen(int position, int image) {
        return KeypadGreenUtils.prefs(getContext()).getInt("background", 0) == position;
    }

    protected String choose(int position, int image) {
        KeypadGreenUtils.setBackground(getContext(), "background", position);
        return "Background Set Successfully";
    }
}
