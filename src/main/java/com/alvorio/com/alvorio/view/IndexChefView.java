package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.IndexChefBannerBean;
import com.alvorio.com.alvorio.bean.IndexChefListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-私厨
 */

public interface IndexChefView extends BaseView{
    /**
     * 显示Banner
     * @param categories
     */
    void showChefBanners(ArrayList<IndexChefBannerBean> categories);

    /**
     * 显示数据
     * @param bean
     */
    void showChefList(List<IndexChefListBean> bean);

    /**
     * 清除数据
     */
    void clearChefList();
}
