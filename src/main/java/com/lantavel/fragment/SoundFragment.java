/*
 * Shows a banner ad and a five-column grid of 15 sound choices, marking the one whose drawable id
 * equals the int saved under "item" in the "MYPREF" preferences. onCreateView rebuilds the list on
 * every call with all entries unselected, sets each flag in one pass against the stored id, and
 * then gives the list to SoundAdapter. It follows the same steps as KeyFragment and reads the same
 * preference key, so one stored id is compared against both grids.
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
import com.lantavel.adapter.SoundAdapter;
import com.lantavel.model.ImageSetmodel;
import com.myphoto.customizedphotokeyboard.R;

import java.util.ArrayList;

public class SoundFragment extends Fragment {

    SoundAdapter soundAdapter;
    RecyclerView recycler_sound;

    SharedPreferences prefsitem;
    int nameitem;
    private AdView mAdView;
    /**
     * The order here is the grid order. The list is rebuilt fresh on each view creation, so no
     * selection survives from a previous view.
     */
    ArrayList<ImageSetmodel> list_sound;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout parameters are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.sound_fragment, null);

        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        list_sound = new ArrayList<>();

        // Entries run from img_sound1 to img_sound15 in order, each starting unselected until the
        // loop below sets the flag.
        ImageSetmodel imageSetSmodel = new ImageSetmodel(R.drawable.img_sound1, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound2, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound3, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound4, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound5, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound6, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound7, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound8, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound9, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound10, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound11, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound12, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound13, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound14, false);
        list_sound.add(imageSetSmodel);
        imageSetSmodel = new ImageSetmodel(R.drawable.img_sound15, false);
        list_sound.add(imageSetSmodel);


        prefsitem = getContext().getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        // Defaults to 0, which no resource id equals, so nothing is selected until a value has
        // been stored.
        nameitem = prefsitem.getInt("item", 0);
        // Every flag is set, not just the match. With distinct drawables at most one flag is true;
        // for example, a stored R.drawable.img_sound4 marks index 3.
        for (int i = 0; i < list_sound.size(); i++) {
            if(list_sound.get(i).getImage()==nameitem){
                list_sound.get(i).setSelect(true);
            }
            else {
                list_sound.get(i).setSelect(false);
            }
        }

        recycler_sound = rootView.findViewById(R.id.recycler_sound);
        soundAdapter = new SoundAdapter(list_sound, getContext());
        // Five columns over 15 entries gives three full rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 5);
        recycler_sound.setLayoutManager(mLayoutManager);
        recycler_sound.setItemAnimator(new DefaultItemAnimator());
        // Set after the selection pass, so the first layout already reflects the stored choice.
        recycler_sound.setAdapter(soundAdapter);

        return rootView;
    }
}
