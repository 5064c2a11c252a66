/*
 * Connects the four role buttons of UserSelectionActivity to its click methods, and later detaches
 * them. Each button is found by id under a root view and given a debounced listener that calls the
 * matching activity method. The view is kept in a field only so unbind can remove that listener.
 * No activity fields are assigned, so unbind only clears the target and the four listeners.
 */
package com.eldevio.shared.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevio.shared.R;

public class UserSelectionActivity_ViewBinding implements Unbinder {
    private UserSelectionActivity target;

    private View view7f0b0019;

    private View view7f0b001a;

    private View view7f0b001b;

    private View view7f0b0018;

    /**
     * Uses the window's decor view as root, so the layout must be set before this runs.
     */
    public UserSelectionActivity_ViewBinding(UserSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserSelectionActivity_ViewBinding(final UserSelectionActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is absent, naming the method in the message.
        view = Utils.findRequiredView(source, R.id.btnInspector, "method 'inspectorClicked'");
        view7f0b0019 = view;
        // The debouncing listener ignores a second click that arrives before the main thread
        // re-enables clicks, so a double tap starts only one selection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inspectorClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnInstaller, "method 'installerClicked'");
        view7f0b001a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.installerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSupervision, "method 'supervisionClicked'");
        view7f0b001b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.supervisionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEngineer, "method 'engineerClicked'");
        view7f0b0018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.engineerClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target marks the binding as spent; a second call throws here before it can
        // touch the already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener releases the button's reference, through the listener, to the
        // activity.
        view7f0b0019.setOnClickListener(null);
        view7f0b0019 = null;
        view7f0b001a.setOnClickListener(null);
        view7f0b001a = null;
        view7f0b001b.setOnClickListener(null);
        view7f0b001b = null;
        view7f0b0018.setOnClickListener(null);
        view7f0b0018 = null;
    }
}
