/*
 * Runnable that tells a JobScheduler service its job is done, calling jobFinished with the stored
 * parameters.
 */
package unnamed;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinisher implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters parameters;

    @Override
    public final void run() {
        JobInfoSchedulerService service = this.service;
        JobParameters jobParameters = this.parameters;

        // Passing false asks the system not to reschedule the job; the parameters must be the ones
        // the service received when the job started.
        service.jobFinished(jobParameters, false);
    }

    public JobFinisher(JobInfoSchedulerService service, JobParameters jobParameters) {
        this.service = service;
        this.parameters = jobParameters;
    }
}
