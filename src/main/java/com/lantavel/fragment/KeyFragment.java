/*
 * Shows a banner ad and a five-column grid of key background images, and marks the one whose
 * drawable id matches the int saved under "item" in the "MYPREF" preferences. onCreateView builds
 * a fixed list of 30 ImageSetmodel entries, all unselected. It then walks the list once to set
 * each select flag from the saved id, and only after that hands the list to KeyBgAdapter. The list
 * is rebuilt on every view creation, so the selection always comes from the stored preference at
 * that moment and not from any earlier in-memory state.
 */
package com.lantavel.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantavel.adapter.KeyBgAdapter;
import com.lantavel.model.ImageSetmodel;
import com.myphoto.customizedphotokeyboard.R;

import java.util.ArrayList;

public class KeyFragment extends Fragment {
    KeyBgAdapter keyBgAdapter;
    RecyclerView recycler_key_bg;

    /**
     * Rebuilt on every onCreateView; its order is the grid order, so index 0 is the first cell.
     */
    ArrayList<ImageSetmodel> list_key_bg;
    SharedPreferences prefsitem;
    /**
     * Drawable id read from preferences; it is 0 when the key has never been written.
     */
    int nameitem;

    public static boolean isCheckkey=false;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout parameters from the XML are not
        // resolved against the container.
        View rootView = inflater.inflate(R.layout.key_fragment, null);

        mAdView = rootView.findViewById(R.id.adView);
        // A fresh request is built and loaded each time the view is created, so recreating the
        // fragment asks for a new banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        list_key_bg = new ArrayList<>();

        // The first entry is img_nokey, followed by 9 default and 20 custom images, 30 in all;
        // every entry starts unselected and the loop below decides the flag.
        ImageSetmodel imageSetLmodel = new ImageSetmodel(R.drawable.img_nokey, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_01, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_02, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_03, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_04, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_05, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_06, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_07, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_08, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.default_key_09, false);
        list_key_bg.add(imageSetLmodel);


        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_01, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_02, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_03, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_04, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_05, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_06, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_07, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_08, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_09, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_010, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_011, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_012, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_013, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_014, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_015, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_016, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_017, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_018, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_019, false);
        list_key_bg.add(imageSetLmodel);
        imageSetLmodel = new ImageSetmodel(R.drawable.custom_key_020, false);
        list_key_bg.add(imageSetLmodel);

        // SoundFragment reads the same "MYPREF" file and "item" key, so one stored id is matched
        // against both lists.
        prefsitem = getContext().getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        // With the default 0 no entry matches, because Android resource ids are never 0, and the
        // grid opens with nothing selected.
        nameitem = prefsitem.getInt("item", 0);

        // Every flag is set explicitly, not just the match. Because each drawable in the list is
        // distinct, at most one entry ends up selected; for example, a stored id equal to
        // R.drawable.default_key_03 selects index 3 only.
        for (int i = 0; i < list_key_bg.size(); i++) {
            if(list_key_bg.get(i).getImage()==nameitem){
                list_key_bg.get(i).setSelect(true);
            }
            else {
                list_key_bg.get(i).setSelect(false);
            }
        }

        recycler_key_bg = rootView.findViewById(R.id.recycler_key_bg);
        keyBgAdapter = new KeyBgAdapter(list_key_bg, getContext());
        // Five columns over 30 entries gives six full rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 5);
        recycler_key_bg.setLayoutManager(mLayoutManager);
        recycler_key_bg.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the list after the selection pass, so its first bind already shows
        // the saved choice.
        recycler_key_bg.setAdapter(keyBgAdapter);

        return rootView;
    }
}
