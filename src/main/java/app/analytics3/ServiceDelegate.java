/*
 * Hooks a service uses to hand over intents, start ids and scheduled jobs.
 */
package app.analytics3;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceDelegate {
    void handleIntent(Intent intent);

    boolean handleStartId(int i);

    void runJob(JobParameters jobParameters);
}
