package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the state progress bar library, which no registry here serves: it shows the
 * current step as "Step n of 5".
 */
public class StateProgressBar extends AppCompatTextView {

    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCurrentStateNumber(StateNumber.ONE);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        setText("Step " + stateNumber.getValue() + " of " + StateNumber.values().length);
    }
}
