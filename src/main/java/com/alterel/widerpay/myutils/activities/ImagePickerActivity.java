package com.alterel.widerpay.myutils.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.alterel.widerpay.myutils.R;

/**
 * Asks the gallery for one picture and returns RESULT_OK with the picture's Uri string under
 * R.string.data; anything else returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra(getString(R.string.data), data.getData().toString()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
