/*
 * Hosts a React Native screen. It names the root component the JavaScript bundle registers, turns
 * developer support off, and gives the React instance only the core MainReactPackage.
 */
package com.garvira.marathon.home.activity;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class ReactNativeActivity extends ReactActivity {


    @Override
    protected String getMainComponentName() {
        // This must match the component name registered on the JavaScript side.
        return "Bananas";
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
                new MainReactPackage()
        );
    }
}
