package com.mivalin.android.ui;

import android.os.Bundle;

import com.mivalin.android.R;

import j.b.k.l_2;

public final class MainActivity extends l_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates activity_main. No other setup happens here.
        setContentView(R.layout.activity_main);
    }

}
