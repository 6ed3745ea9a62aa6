/*
 * Contract for fetching the dinner-type categories shown in the hot list.
 */
package com.alvorio.com.alvorio.interactor;

import android.content.Context;

public interface HotListInteractor {

    void getDinnerType(Context context);
}
