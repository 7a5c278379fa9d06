/*
 * Runs one of two deferred calls, picked by kind: 0 hands a Typeface to a font callback, and any
 * other value finishes a job on JobInfoSchedulerService without asking for a reschedule. target
 * and argument are held as Object and cast only in run, so they must match the kind or run throws
 * ClassCastException.
 */
package jobs;

import android.app.job.JobParameters;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final /* synthetic */ class DispatchRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object argument;

    public /* synthetic */ DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
       switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback)target).onFontRetrieved((Typeface)argument);
                break;
            default:
                ((JobInfoSchedulerService)target).jobFinished((JobParameters)argument, false);
                break;
        }
    }
}
