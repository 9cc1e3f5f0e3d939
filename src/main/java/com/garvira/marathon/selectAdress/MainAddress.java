/*
 * Shows the provinces of the address data in a plain ListView and returns the tapped one as the
 * "ADDRESS" extra with RESULT_OK. It uses the provinces array and loadAddressData inherited from
 * BaseSiteActivity.
 */
package com.garvira.marathon.selectAdress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvira.marathon.common.activity.BaseSiteActivity;

/**
 * Lists the provinces of the address data; the one tapped goes back to the caller as "ADDRESS".
 */
public class MainAddress extends BaseSiteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, since the adapter is created from provinces at
        // that point.
        loadAddressData();
        ListView listView = new ListView(this);
        // The adapter is backed by the array, so a row's position indexes provinces directly.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, provinces));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("ADDRESS", provinces[position]));
                finish();
            }
        });
        // The list is built in code and set as the whole content, so no layout file is used.
        setContentView(listView);
    }
}
