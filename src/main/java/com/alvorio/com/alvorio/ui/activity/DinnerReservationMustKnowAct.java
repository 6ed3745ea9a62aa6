/*
 * Shows the reservation notice: it only inflates a fixed layout and leaves everything else to
 * BaseSwipeBackActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;

import com.alvorio.com.alvorio.R;

/**预定须知
 *
 */
public class DinnerReservationMustKnowAct extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinner_reservation_must_know);
    }
}
