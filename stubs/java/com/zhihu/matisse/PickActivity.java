// Stand-in for an unserved library (package com.zhihu.matisse), written from the app's calls only.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;

/**
 * Stand-in picker screen: runs the platform's image pick, applies the filters of the last
 * {@link Matisse#from(Activity)} chain and finishes with the accepted images, or, when the
 * filters leave none, with a toast and RESULT_CANCELED. A refused image never returns as RESULT_OK.
 */
public class PickActivity extends Activity {
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_RESULT = "picked";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
            if (getIntent().getBooleanExtra(EXTRA_MULTIPLE, false)) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> accepted = new ArrayList<Uri>();
        boolean refused = false;
        if (resultCode == RESULT_OK && data != null) {
            for (Uri uri : picked(data)) {
                if (refuses(uri)) {
                    refused = true;
                } else {
                    accepted.add(uri);
                }
            }
        }
        if (refused) {
            Toast.makeText(this, "所选图片不符合要求", Toast.LENGTH_SHORT).show();
        }
        if (accepted.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, accepted));
        }
        finish();
    }

    /** The ClipData items, or else getData(). */
    private static ArrayList<Uri> picked(Intent data) {
        ArrayList<Uri> picked = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        return picked;
    }

    private boolean refuses(Uri uri) {
        for (Filter filter : Matisse.filters) {
            if (filter.refuses(this, uri)) {
                return true;
            }
        }
        return false;
    }
}
