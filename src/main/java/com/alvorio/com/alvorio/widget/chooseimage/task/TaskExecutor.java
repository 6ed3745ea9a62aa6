/*
 * Starts an AsyncTask on the shared thread pool where the API allows it, so several tasks can run
 * at once; older versions use plain execute.
 */
package com.alvorio.com.alvorio.widget.chooseimage.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

public class TaskExecutor {

	@SuppressLint("NewApi")
	public static <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			task.execute(params);
		}
	}
	
}
