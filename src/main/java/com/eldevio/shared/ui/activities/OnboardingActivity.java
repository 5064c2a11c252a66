/*
 * Shows a swipeable onboarding pager backed by SliderAdapter, with a row of three dot indicators
 * under it, and leaves when the continue button is tapped. Each page change rebuilds the dots so
 * that the current page's dot stands out. The button records in MySharedPreference that the first
 * launch is over, so SplashScreenActivity skips onboarding next time, then opens
 * UserSelectionActivity and closes this screen.
 */
package com.eldevio.shared.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.eldevio.shared.R;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.ui.adapters.SliderAdapter;

public class OnboardingActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Rebuilt on every page change and sized at three, so dots exist for positions 0 to 2 only.
     */
    private TextView[] dots;
    @BindView(R.id.slideChanger)
    LinearLayout slideChanger;

    @BindView(R.id.slideViewPager)
    ViewPager slideViewPager;

    @BindView(R.id.btnContinue)
    LoadingButton btnGetStarted;
    private SliderAdapter sliderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        sliderAdapter = new SliderAdapter(this);
        slideViewPager.setAdapter(sliderAdapter);
        // The first dot is drawn here because onPageSelected fires only on later page changes.
        dotIndicator(0);
        slideViewPager.setOnPageChangeListener(this);
        btnGetStarted.setOnClickListener(this);

    }

    /**
     * Clears slideChanger, adds three new TextViews in the transparent color, then recolors the
     * one at position with colorOther; for example, position 1 leaves dots 0 and 2 transparent.
     */
    private void dotIndicator(int position) {
        dots = new TextView[3];
        slideChanger.removeAllViews();
        for(int i=0; i<dots.length; i++){
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.colorTransparent));
            slideChanger.addView(dots[i]);
        }
        if(dots.length>0){
            dots[position].setTextColor(getResources().getColor(R.color.colorOther));
        }
    }

    @Override
    public void onPageSelected(int i) {
        dotIndicator(i);
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        dashboardActivity();
    }

    private void dashboardActivity(){
        MySharedPreference pref = new MySharedPreference(this);
        pref.setFirstTimeLaunch(false);
        startActivity(new Intent(this,UserSelectionActivity.class));
        // Finishing takes onboarding off the back stack, so Back from user selection does not
        // return here.
        finish();
    }
}
