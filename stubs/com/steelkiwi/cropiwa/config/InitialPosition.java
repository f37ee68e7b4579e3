package com.steelkiwi.cropiwa.config;

// Stand-in for the CropIwa crop view fork (not served): where the image starts in the view.
public enum InitialPosition {
    CENTER_INSIDE,
    CENTER_CROP
}
