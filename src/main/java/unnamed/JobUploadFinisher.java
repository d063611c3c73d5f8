/*
 * Runnable that logs that the last upload request was processed. It then calls finish on the job
 * service's delegate with the stored job parameters and false.
 */
package unnamed;

import android.app.job.JobParameters;

import java.util.Objects;

public final class JobUploadFinisher implements Runnable {
    public final JobServiceHelper jobService;
    public final MeasurementHost measurementHost;
    public final JobParameters jobParameters;

    @Override
    public final void run() {
        // Fails with NullPointerException before logging if no job service was supplied.
        Objects.requireNonNull(this.jobService);
        this.measurementHost.logger.info("AppMeasurementJobService processed last upload request.");
        ((JobServiceDelegate) this.jobService.delegate).finish(this.jobParameters, false);
    }

    public JobUploadFinisher(JobServiceHelper jobService, MeasurementHost measurementHost, JobParameters jobParameters) {
        this.jobService = jobService;
        this.measurementHost = measurementHost;
        this.jobParameters = jobParameters;
    }
}
