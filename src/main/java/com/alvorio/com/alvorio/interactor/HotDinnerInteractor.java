/*
 * Contract for requesting one page of dinners, filtered by tag and cook style.
 */
package com.alvorio.com.alvorio.interactor;

import android.content.Context;

public interface HotDinnerInteractor {

    void getDinnerList(Context context,int page,int pageNum,int tag,String cookstyle);
}
