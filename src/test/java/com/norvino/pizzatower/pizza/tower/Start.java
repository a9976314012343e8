/*
 * Builds Root through Robolectric's full activity lifecycle, drains the main looper so the posted
 * stub ad results finish, and then prints each view in the ad container with its class and layout
 * size. It asserts nothing, so it passes whatever the ads do.
 */
package com.norvino.pizzatower.pizza.tower;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric, the host here, opens the launcher Root as Android would, runs its
 * main looper and prints what the ad container holds. See README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void openRoot() {
        Root root = Robolectric.buildActivity(Root.class).setup().get();
        idleMainLooper();
        RelativeLayout container = root.findViewById(R.id.ad_container);
        System.out.println("Root opened with adNetwork \"" + Root.adNetwork + "\"; the ad container holds "
                + container.getChildCount() + " view(s):");
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            // The sizes are in pixels; a MATCH_PARENT width prints as -1.
            System.out.println("  " + view.getClass().getName() + ", " + view.getLayoutParams().width + " x "
                    + view.getLayoutParams().height + " px");
        }
    }
}
