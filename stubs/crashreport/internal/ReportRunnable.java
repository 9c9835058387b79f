// Stand-in for the Crashlytics worker's job wrapper (renamed): runs the job it wraps.
package crashreport.internal;

public final class ReportRunnable implements Runnable {
    public final Runnable job;
    public final int kind;

    public ReportRunnable(Runnable job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void run() {
        job.run();
    }
}
