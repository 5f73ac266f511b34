/*
 * Launches the app through its splash screen as the launcher would and waits for home to show its
 * first view. It then prints the title, the stats bar and the tiles to standard output.
 */
package com.cydanix.singlewikia;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.singlewikia.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start example: launches the app as the launcher would and prints its home screen.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Waits for the splash to start its next activity and drops that intent. openHome then
        // builds home anew.
        nextStartedActivity();
        HomeWikiActivity home = openHome(0);
        System.out.println("== " + home.getTitle());
        print("Stats:", (ViewGroup) home.findViewById(R.id.stats_bar));
        print("Tiles:", (ViewGroup) home.findViewById(R.id.curated_recycler_view));
    }

    private static void print(String heading, ViewGroup group) {
        System.out.println(heading);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                ViewGroup stat = (ViewGroup) group.getChildAt(i);
                // Each stat view holds its value as child 0 and its label as child 1, so a printed
                // line reads label: value.
                System.out.println("  " + ((TextView) stat.getChildAt(1)).getText() + ": "
                        + ((TextView) stat.getChildAt(0)).getText());
            } else {
                System.out.println("  " + ((TextView) group.getChildAt(i)).getText().toString().replace('\n', ' '));
            }
        }
    }
}
