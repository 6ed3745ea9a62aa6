package com.alvorio.com.alvorio;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in server and the app from its launcher, lets the
 * splash run its course and prints the activity reached and the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void start() {
        Activity reached = AppDriver.start();
        AppDriver.settle(3000);
        System.out.println("Reached: " + reached.getClass().getName());
        for (String text : AppDriver.texts(reached.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
