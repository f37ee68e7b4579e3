/*
 * Shows the activity_main layout as this screen's content and adds no other behavior of its own.
 */
package com.mivalin.android.ui;

import android.os.Bundle;

import com.mivalin.android.R;

import androidx.appcompat.app.AppCompatActivity;

public final class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

}
