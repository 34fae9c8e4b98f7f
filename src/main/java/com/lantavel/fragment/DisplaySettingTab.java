package com.lantavel.fragment;

/**
 * Settings tab: key press preview on or off.
 */
public class DisplaySettingTab extends GeneralSettingTab {

    public DisplaySettingTab() {
        super("preview", "Key press preview");
    }
}
