/*
 * Hosts five settings tabs (general, display, font, sound and swipe) in a ViewPager backed by the
 * child fragment manager. Before building the pager, onCreateView reads a "backflg" extra from the
 * activity's intent. It also opens the KeypadGreenUtils.THEME_PREFS preferences and publishes
 * them, with an editor, through static fields.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

public class SettingFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Static and reassigned on every onCreateView, so every class reading it sees the preferences
     * opened by the latest view creation.
     */
    public static SharedPreferences prefs;
    /**
     * One editor is created per onCreateView; changes made through it are stored only once commit
     * or apply is called on it.
     */
    public static SharedPreferences.Editor edit;
    public static SettingFragment act;
    /**
     * Stays false unless the intent carries a "backflg" extra set to true.
     */
    boolean flg = false;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootlayout= inflater.inflate(R.layout.setting_fragment,null);

        try {
            // getExtras() returns null when the intent has no extras; the resulting exception is
            // caught and printed, leaving flg false.
            flg = getActivity().getIntent().getExtras().getBoolean("backflg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        prefs = getActivity().getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();

        tabLayout=rootlayout.findViewById(R.id.tabHost);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager=rootlayout.findViewById(R.id.viewPager);

        viewPagerAdapter=new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        return rootlayout;
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A new page is built on each call because the state adapter can destroy and recreate
         * pages; positions beyond 4 return null.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new GeneralSettingTab();

                case 1:
                    return new DisplaySettingTab();

                case 2:
                    return new FontSettingTab();

                case 3:
                    return new SoundSettingTab();

                case 4:
                    return new SwipeSettingTab();

            }
            return null;
        }

        @Override
        public int getCount() {
            // Must stay in step with the five cases in getItem and getPageTitle.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (position == 0) {
                return "General";
            } else if (position == 1) {
                return "Display";
            } else if (position == 2) {
                return "Font";
            } else if (position == 3) {
                return "Sound";
            } else if (position == 4) {
                return "Swipe";
            }
            return null;
        }
    }
}
