/*
 * Job service that hands itself back to MainActivity through a Messenger when started. Its job
 * callbacks only log and report that no work remains.
 */
package com.zennedor.liuxue.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.feature.main.ui.MainActivity;

/**
 * 开启job服务 (API Level >= 21)
 */

public class JobSchedulerService extends JobService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // what = 2 with this service as obj lets the receiving handler get the service instance.
        Message m = Message.obtain();
        m.what = 2;
        m.obj = this;
        // The intent must carry a Messenger under KEY_START_SERVICE. If it is missing, the send
        // throws a NullPointerException, which the catch below does not cover.
        Messenger messenger = intent.getParcelableExtra(MainActivity.KEY_START_SERVICE);
        try {
            messenger.send(m);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtils.Companion.d("Error passing service object back to activity");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.Companion.d("JobSchedulerService-->" + "onStartJob");
        // Returning false tells JobScheduler the job finished at once, so no jobFinished call is
        // expected.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LogUtils.Companion.d("JobSchedulerService-->" + "onStopJob");
        // Returning false means a stopped job is not rescheduled.
        return false;
    }
}
