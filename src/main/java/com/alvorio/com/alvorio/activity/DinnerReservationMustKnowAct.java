/*
 * Displays the static booking-notes layout for dinner reservations, with no data loading or input
 * handling.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;

import com.alvorio.com.alvorio.R;

public class DinnerReservationMustKnowAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinner_reservation_must_know);
    }
}
