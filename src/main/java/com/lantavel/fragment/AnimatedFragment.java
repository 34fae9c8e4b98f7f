package com.lantavel.fragment;

import com.lantavel.utils.KeypadGreenUtils;
import com.myphoto.customizedphotokeyboard.R;

/**
 * Grid of the animated backgrounds of R.array.animated; the chosen animation's drawable id is
 * saved and the keyboard runs it behind the keys.
 */
public class AnimatedFragment extends BackgroundFragment {

    @Override
    protected int images() {
        return R.array.animated;
    }

    @Override
    protected boolean isChosen(int position, int image) {
        return KeypadGreenUtils.prefs(getContext()).getInt("animated", 0) == image;
    }

    @Override
    protected String choose(int position, int image) {
        KeypadGreenUtils.setBackground(getContext(), "animated", image);
        return "Animation Set Successfully";
    }
}
