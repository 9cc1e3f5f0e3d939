// Stand-in for yancy's ImageSelector (not served): lists the pictures in the config's folder and in
// the Pictures folder (earlier choices first and checked), lets the user check up to the config's
// maximum and returns their paths under "select_result". With a maximum of one, a tap returns at once.
// Views are built in code: the stand-in has no resources (Android's ids: the list is "list", the submit
// button "button1"). Must be declared in the app's manifest.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ImageSelectorActivity extends Activity {

    private static final String EXTRA_RESULT = "select_result";
    private static final String EXTRA_LOADER = "loader";
    private static final String EXTRA_MAX_SIZE = "max_size";
    private static final String EXTRA_SELECTED = "selected";
    private static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_BAR_COLOR = "bar_color";
    private static final String EXTRA_SUBMIT_BG_COLOR = "submit_bg_color";
    private static final String EXTRA_SUBMIT_TEXT_COLOR = "submit_text_color";
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private final ArrayList<String> images = new ArrayList<String>();
    private ArrayList<String> selected;
    private ImageLoader loader;
    private int maxSize;
    private Button submit;

    static Intent createIntent(Context context, ImageConfig config) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_LOADER, config.loader);
        intent.putExtra(EXTRA_MAX_SIZE, config.maxSize);
        intent.putStringArrayListExtra(EXTRA_SELECTED, config.pathList);
        intent.putExtra(EXTRA_FILE_PATH, config.filePath);
        intent.putExtra(EXTRA_BAR_COLOR, config.steepToolBarColor);
        intent.putExtra(EXTRA_SUBMIT_BG_COLOR, config.titleBgColor);
        intent.putExtra(EXTRA_SUBMIT_TEXT_COLOR, config.titleSubmitTextColor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        loader = (ImageLoader) intent.getSerializableExtra(EXTRA_LOADER);
        maxSize = intent.getIntExtra(EXTRA_MAX_SIZE, 9);
        selected = new ArrayList<String>();
        ArrayList<String> earlier = intent.getStringArrayListExtra(EXTRA_SELECTED);
        if (earlier != null) {
            selected.addAll(earlier);
        }
        images.addAll(selected);
        String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
        if (filePath != null) {
            addImages(new File(Environment.getExternalStorageDirectory(), filePath));
        }
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(intent.getIntExtra(EXTRA_BAR_COLOR, 0));
        }
        submit = new Button(this);
        submit.setId(android.R.id.button1);
        submit.setBackgroundColor(intent.getIntExtra(EXTRA_SUBMIT_BG_COLOR, 0));
        submit.setTextColor(intent.getIntExtra(EXTRA_SUBMIT_TEXT_COLOR, 0));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        // A plain list stands in for the library's grid of thumbnails. Each row holds a check box,
        // a 64dp thumbnail and the file name.
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        final ImageAdapter adapter = new ImageAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (maxSize == 1) {
                    finishWith(new ArrayList<String>(Arrays.asList(path)));
                    return;
                }
                if (!selected.remove(path)) {
                    if (selected.size() >= maxSize) {
                        Toast.makeText(ImageSelectorActivity.this, "最多选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                updateSubmit();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateSubmit();
    }

    /**
     * This stub takes only the folder's direct files, judged by name suffix alone, and never looks
     * into subfolders. The library finds images through the system media store instead, so
     * pictures elsewhere on the device show up there but not here.
     */
    private void addImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            for (String suffix : IMAGE_SUFFIXES) {
                if (file.isFile() && name.endsWith(suffix) && !images.contains(file.getAbsolutePath())) {
                    images.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }

    private void updateSubmit() {
        submit.setText("完成(" + selected.size() + "/" + maxSize + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int size = (int) (64 * getResources().getDisplayMetrics().density);
                row = new LinearLayout(ImageSelectorActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                CheckBox check = new CheckBox(ImageSelectorActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                ImageView thumb = new ImageView(ImageSelectorActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(check);
                row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                row.addView(new TextView(ImageSelectorActivity.this));
            }
            String path = images.get(position);
            CheckBox check = (CheckBox) row.getChildAt(0);
            check.setVisibility(maxSize == 1 ? View.GONE : View.VISIBLE);
            check.setChecked(selected.contains(path));
            if (loader != null) {
                loader.displayImage(ImageSelectorActivity.this, path, (ImageView) row.getChildAt(1));
            }
            ((TextView) row.getChildAt(2)).setText(new File(path).getName());
            return row;
        }
    }
}
