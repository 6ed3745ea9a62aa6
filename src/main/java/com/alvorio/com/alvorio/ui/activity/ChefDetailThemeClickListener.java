/*
 * Opens ThemeDinnerDetailActivity for a tapped theme-dinner row. The row position indexes
 * shopDetail's theme dinner list, and that entry's themeId is sent under the extra key "cookId",
 * so the receiving screen must read it by that name.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChefDetailThemeClickListener implements AdapterView.OnItemClickListener{
        /*从外部类中取出外部对象*/
        final ChefDetailActivity activity;

        ChefDetailThemeClickListener(ChefDetailActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.startActivity(new Intent(activity.getBaseContext(), ThemeDinnerDetailActivity.class).putExtra("cookId", activity.shopDetail.getThemeDinner().get(position).getThemeId()));
        }
    }
