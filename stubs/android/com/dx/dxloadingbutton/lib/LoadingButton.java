package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the loading-button library, which no registry here serves: a button that shows
 * "Loading…" and takes no taps while loading, and gets its own text back when loading fails.
 */
public class LoadingButton extends AppCompatButton {
    private CharSequence idleText;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        if (isEnabled()) {
            idleText = getText();
            setEnabled(false);
            setText("Loading…");
        }
    }

    public void loadingFailed() {
        if (!isEnabled()) {
            setEnabled(true);
            setText(idleText);
        }
    }
}
