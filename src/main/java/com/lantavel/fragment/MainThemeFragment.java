/*
 * Hosts five theme-related pages in a ViewPager with matching tabs: themes, backgrounds, animated,
 * keys and sounds. onCreateView also asks AdmobInterstitial to load an interstitial. It then wires
 * the pager adapter to the child fragment manager and links the tabs to the pager, so each tab
 * title comes from getPageTitle.
 */
package com.lantavel.fragment;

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
import com.lantavel.activity.AdmobInterstitial;
import com.lantavel.themeview.ThemeFragment;
import com.myphoto.customizedphotokeyboard.R;

public class MainThemeFragment extends Fragment {

    ViewPagerAdapterSub viewPagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootlayout= inflater.inflate(R.layout.maintheme_fragment,null);

        // Requested on every view creation, using the hosting activity.
        AdmobInterstitial.getInstance().loadAdmobInterstitial(getActivity());
        tabLayout=rootlayout.findViewById(R.id.tabHostsub);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager=rootlayout.findViewById(R.id.viewPagersub);

        // Pages are child fragments of this fragment, so their lifecycle follows it rather than
        // the activity.
        viewPagerAdapter=new ViewPagerAdapterSub(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        return rootlayout;
    }

    private class ViewPagerAdapterSub extends FragmentStatePagerAdapter {

        public ViewPagerAdapterSub(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must return a new instance on each call, since FragmentStatePagerAdapter may destroy an
         * off-screen page and call this again to recreate it; positions outside 0 to 4 give null.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ThemeFragment();

                case 1:
                    return new BackgroundFragment();

                case 2:
                    return new AnimatedFragment();

                case 3:
                    return new KeyFragment();

                case 4:
                    return new SoundFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and getPageTitle.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles are matched to getItem by position, so reordering one needs the same change
            // in the other.
            if (position == 0) {
                return "Themes";
            } else if (position == 1) {
                return "Background";
            } else if (position == 2) {
                return "Animated";
            } else if (position == 3) {
                return "Keys";
            } else if (position == 4) {
                return "Sounds";
            }
            return null;
        }
    }

}
