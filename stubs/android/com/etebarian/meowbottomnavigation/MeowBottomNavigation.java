package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the bottom navigation library, which no registry here serves: a row of icons, one
 * per added model. A tap shows that item as selected and hands its model to the click listener.
 */
public class MeowBottomNavigation extends LinearLayout {
    private static final int SELECTED = Color.parseColor("#FFE0B2");
    private final List<Model> models = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private Function1<Model, Unit> clickListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void add(final Model model) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(model.getIcon());
        icon.setContentDescription(String.valueOf(model.getId()));
        icon.setOnClickListener(v -> {
            show(model.getId(), true);
            if (clickListener != null) clickListener.invoke(model);
        });
        addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        models.add(model);
        icons.add(icon);
    }

    /**
     * Marks the item with this id as selected, without calling the click listener.
     */
    public void show(int id, boolean enableAnimation) {
        for (int i = 0; i < models.size(); i++) {
            icons.get(i).setBackgroundColor(models.get(i).getId() == id ? SELECTED : Color.TRANSPARENT);
        }
    }

    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        clickListener = listener;
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public int getIcon() {
            return icon;
        }
    }
}
