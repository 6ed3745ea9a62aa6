/*
 * Helpers for the browse tests. open starts an activity from the given intent. clickRow and
 * clickText simulate taps on a list row or on a view found by its text. waitText steps the main
 * looper until the text appears, and started reads the next intent a screen started.
 */
package com.alvorio.com.alvorio.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starting a screen with its callers' extras, clicking list rows, and reading what it started. */
class Browse {

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    static void clickRow(AdapterView<?> list, int position) {
        // Child views are indexed from the first visible row, so position is shifted by
        // getFirstVisiblePosition; a row off screen gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Runs the main looper with its clock (animations too) and the requests until the screen shows the text. */
    static boolean waitText(Activity screen, String text) {
        // Up to 100 rounds, each advancing 50 ms of looper time and then sleeping 50 ms, so at
        // most about ten seconds in all. Returns false on timeout or interrupt.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Matches against the text AppDriver.texts gathers from the whole window.
            if (AppDriver.texts(screen.getWindow().getDecorView()).toString().contains(text)) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Clicks the nearest clickable view that holds the shown text. */
    static void clickText(View view, String text) {
        View found = find(view, text);
        // The matching text view is often inside a clickable row, so the search climbs parents
        // until one is clickable.
        while (found != null && !found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView whose whole text equals the
        // given text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
