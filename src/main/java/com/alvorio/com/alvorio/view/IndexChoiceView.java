/*
 * View callbacks for the home page's choice tab. Banners and dinner categories arrive together in
 * one call, dinner items arrive as a list, and clearChoice clears what is shown.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.IndexChoiceBannerBean;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerBean;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-精选
 */

public interface IndexChoiceView extends BaseView {
    void showChoiceBannersAndCategories(ArrayList<IndexChoiceBannerBean> banners, ArrayList<IndexChoiceDinnerCategoryBean> categories);
    void showChoiceDinners(List<IndexChoiceDinnerBean> dinners);
    void clearChoice();
}
