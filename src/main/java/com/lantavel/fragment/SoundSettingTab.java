package com.lantavel.fragment;

/**
 * Settings tab: key sound on or off.
 */
public class SoundSettingTab extends GeneralSettingTab {

    public SoundSettingTab() {
        super("keySound", "Key sound");
    }
}
