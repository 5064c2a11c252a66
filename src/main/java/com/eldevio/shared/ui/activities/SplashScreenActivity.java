/*
 * Shows the splash layout, bumps a launch counter and hands Repository.splashScreen the next
 * activity along with 2000L. The next activity is onboarding on the first launch, user selection
 * while the user type is UNKNOWN, and MainActivity otherwise.
 */
package com.eldevio.shared.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldevio.shared.R;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.utils.Repository;
import com.eldevio.shared.utils.UserType;

public class SplashScreenActivity extends AppCompatActivity {

    private MySharedPreference pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        pref = new MySharedPreference(this);
        pref.increaseCount();
        // decideNextActivityAfterSplash runs now, so a preference change during the wait does not
        // change the target.
        Repository.splashScreen(this,decideNextActivityAfterSplash(),2000L);
    }

    private Class decideNextActivityAfterSplash(){
        if(pref.isFirstTimeLaunch())
            return OnboardingActivity.class;
        else{
            if (pref.getUserType() == UserType.UNKNOWN)
                return UserSelectionActivity.class;
            return MainActivity.class;
        }
    }
}
