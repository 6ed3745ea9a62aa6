/*
 * Base for background loads that report through a ResultListener. A subclass's doInBackground
 * returns a Boolean success flag, and onPostExecute passes it to the callback together with the
 * message and result fields.
 */
package com.alvorio.com.alvorio.widget.chooseimage.task;

import android.os.AsyncTask;

import com.alvorio.com.alvorio.widget.chooseimage.callback.ResultListener;

public abstract class BaseLoadTask extends AsyncTask {
    protected String message = "";
    protected boolean cancelled = false;
    protected Object result = null;
    protected ResultListener callback = null;

    @Override
    protected void onPostExecute(Object result) {
        this.notifyResult((Boolean) result);
    }

    protected void notifyResult(Boolean result) {
        if (!cancelled && callback != null) {
            callback.onResult(result, message, this.result);
        }
    }

    public void cancelTask() {
        super.cancel(true);
        // The flag also blocks notifyResult, so no callback fires once the task is cancelled.
        this.cancelled = true;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }
}
