package com.steelkiwi.cropiwa.config;

// Stand-in for the CropIwa crop view fork (not served): ConfigChangeListener.
public interface ConfigChangeListener {
    void onConfigChanged();
}
