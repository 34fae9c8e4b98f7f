package com.lantavel.fragment;

/**
 * Settings tab: swipe gestures (left deletes a word, right types a space) on or off.
 */
public class SwipeSettingTab extends GeneralSettingTab {

    public SwipeSettingTab() {
        super("swipe", "Swipe gestures (left deletes a word, right types a space)");
    }
}
