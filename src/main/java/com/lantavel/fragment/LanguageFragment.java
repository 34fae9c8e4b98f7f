/*
 * Shows a banner ad and a list of keyboard language names, and seeds the shared
 * KeypadGreenUtils.languages list with three English layouts the first time it is empty.
 * onCreateView clears and refills the fragment's own langs list on every call, then passes it to
 * LangsAdapterGreen. The displayed names therefore come from addLanguages and not from the shared
 * list.
 */
package com.lantavel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantavel.adapter.LangsAdapterGreen;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

import java.util.ArrayList;

public class LanguageFragment extends Fragment {

    /**
     * Kept per fragment instance and cleared before each refill, so recreating the view does not
     * append a second copy of the names.
     */
    ArrayList<String> langs = new ArrayList<>();
    ListView langlist;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootview= inflater.inflate(R.layout.language_fragment,null);

        // Seeding runs only while KeypadGreenUtils.languages is empty, so later views keep
        // whatever it already holds. Each entry has the form "name.index", for example
        // "English(QWERTZ).2".
        if(KeypadGreenUtils.languages.size()<=0){
            KeypadGreenUtils.languages.add("English"+"."+0);
            KeypadGreenUtils.languages.add("English(AZERTY)"+"."+1);
            KeypadGreenUtils.languages.add("English(QWERTZ)"+"."+2);

            // Called only inside the seeding branch, so it runs once per empty shared list, after
            // the three entries are in place.
            KeypadGreenUtils.setLangAdapter(getActivity());

        }

        mAdView = rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        langlist=rootview.findViewById(R.id.listlang);
        // Without this clear, a second onCreateView on the same instance would double the list,
        // since addLanguages only appends.
        langs.clear();
        addLanguages();

        langlist.setAdapter(new LangsAdapterGreen(getContext(),langs));

        return rootview;
    }

    /**
     * Appends 52 display names in a fixed order that becomes the row order of the list. The first
     * three match the name part of the seeded entries, for example "English(QWERTZ)" for
     * "English(QWERTZ).2".
     */
    public void addLanguages() {

        langs.add("English");
        langs.add("English(AZERTY)");
        langs.add("English(QWERTZ)");

        langs.add("Arabic");
        langs.add("Bulgarian");
        langs.add("Catalan");
        langs.add("Croatian");
        langs.add("Czech");
        langs.add("Danish");
        langs.add("Dutch");
        langs.add("Dutch(België)");
        langs.add("French");
        langs.add("Finnish");
        langs.add("Georgian");
        langs.add("German");
        langs.add("Greek");
        langs.add("Hebrew");
        langs.add("Hindi");
        langs.add("Hungarian");
        langs.add("Indonesian");
        langs.add("Italian");
        langs.add("Japanese");
        langs.add("Korean");
        langs.add("Korean(한국어)");
        langs.add("Lithuanian");
        langs.add("Malay");
        langs.add("Norwegian");
        langs.add("Persian");
        langs.add("Polish");
        langs.add("Portuguese");
        langs.add("Romanian");
        langs.add("Russian");
        langs.add("Serbian");
        langs.add("Spanish");
        langs.add("Slovak");
        langs.add("Swedish");
        langs.add("Tagalog");
        langs.add("Thai");
        langs.add("Turkish");
        langs.add("Turkish(F key)");
        langs.add("Ukrainian");
        langs.add("Urdu");
        langs.add("Vietnamese");
        langs.add("倉頡");
        langs.add("注音");
        langs.add("速頡");

        langs.add("Belarusian");
        langs.add("Estonian");
        langs.add("Icelandic");
        langs.add("Kirghiz");
        langs.add("Latvian");
        langs.add("Macedonain");


    }
}
