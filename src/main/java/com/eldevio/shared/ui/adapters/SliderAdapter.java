package com.eldevio.shared.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.eldevio.shared.R;

/**
 * The three onboarding slides.
 */
public class SliderAdapter extends PagerAdapter {
    private final Context context;
    private final int[] images = {R.drawable.update, R.drawable.home, R.drawable.history};
    private final String[] headings = {"Check", "Install", "Sync"};
    private final String[] descriptions = {
            "Check a meter number against the requests on your device.",
            "Record each installation with pictures from before and after.",
            "Your records upload by themselves whenever you are online."
    };

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.slide_layout, container, false);
        ((ImageView) view.findViewById(R.id.slideImage)).setImageResource(images[position]);
        ((TextView) view.findViewById(R.id.slideHeading)).setText(headings[position]);
        ((TextView) view.findViewById(R.id.slideDescription)).setText(descriptions[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
