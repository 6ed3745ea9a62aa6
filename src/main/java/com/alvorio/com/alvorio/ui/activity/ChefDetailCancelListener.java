/*
 * When the dialog it is attached to is cancelled, for example by the back key or an outside tap,
 * it hides the share button on ChefDetailActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class ChefDetailCancelListener implements DialogInterface.OnCancelListener{
        /*从外部类中取出外部对象*/
        final ChefDetailActivity activity;

        ChefDetailCancelListener(ChefDetailActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.hideShareButton();
        }
    }
