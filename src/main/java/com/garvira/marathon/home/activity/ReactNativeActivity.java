package com.garvira.marathon.home.activity;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.b.a;
import com.facebook.react.e;

import java.util.Arrays;
import java.util.List;

public class ReactNativeActivity extends ReactActivity {


    @Override
    protected String e() {
        return "Bananas";
    }

    @Override
    protected boolean f() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<e> g() {
        return Arrays.<e>asList(
                new a()
        );
    }
}
