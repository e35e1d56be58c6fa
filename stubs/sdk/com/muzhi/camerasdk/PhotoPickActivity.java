/*
 * Stand-in for the camera SDK's photo picker (a device's camera and gallery, not rebuilt here). It
 * lists the image files in the app's external Pictures folder; tapping one returns it as the only
 * path of the picker's image list.
 */
package com.muzhi.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {

    public static final String EXTRA_PARAMETER = "extra_camerasdk_parameter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<File> images = new ArrayList<>();
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().matches("(?i).+\\.(png|jpe?g|gif|webp|bmp)")) {
                images.add(file);
            }
        }
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CameraSdkParameterInfo info = (CameraSdkParameterInfo) getIntent().getSerializableExtra(EXTRA_PARAMETER);
                if (info == null) {
                    info = new CameraSdkParameterInfo();
                }
                info.getImage_list().clear();
                info.getImage_list().add(images.get(position).getAbsolutePath());
                Bundle b = new Bundle();
                b.putSerializable(EXTRA_PARAMETER, info);
                setResult(RESULT_OK, new Intent().putExtras(b));
                finish();
            }
        });
        setContentView(list);
    }
}
