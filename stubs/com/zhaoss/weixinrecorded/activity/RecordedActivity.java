/*
 * Stand-in for the WeiXinRecorded video recorder (not served): the camera is a device's, so it hands
 * back the newest file of the device's Movies folder as "intent_path", or cancels when there is none.
 */
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class RecordedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] videos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles(File::isFile);
        File newest = null;
        for (File f : videos == null ? new File[0] : videos) {
            if (newest == null || f.lastModified() > newest.lastModified()) {
                newest = f;
            }
        }
        if (newest != null) {
            setResult(RESULT_OK, new Intent().putExtra("intent_path", newest.getAbsolutePath()));
        }
        finish();
    }
}
