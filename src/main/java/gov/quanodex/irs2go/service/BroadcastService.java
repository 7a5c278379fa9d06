package gov.quanodex.irs2go.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Service that broadcasts, once a second, the milliseconds left in the current minute,
 * and sends a final broadcast when the minute is over.
 */

public class BroadcastService extends Service {

    public final Intent tickBroadcastIntent = new Intent("gov.quanodex.security_countdown_br");
    public final Intent finishBroadcastIntent = new Intent("gov.quanodex.security_countdown_fin");
    public CountDownTimer countDownTimer = null;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only when started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // get milliseconds remaining in this minute and start the CountDownTimer for them
        long milliLeftInMinute = (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000;
        countDownTimer = new CountDownTimer(milliLeftInMinute, 1000) {
            // new broadcast when time is up
            @Override
            public final void onFinish() {
                sendBroadcast(finishBroadcastIntent);
            }

            // broadcast the remaining milliseconds as an extra of the tick intent
            @Override
            public final void onTick(long millisUntilFinished) {
                // The same intent is reused, so each tick overwrites the previous countdown extra.
                tickBroadcastIntent.putExtra("countdown", millisUntilFinished);
                sendBroadcast(tickBroadcastIntent);
            }
        };
        countDownTimer.start();
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops further ticks and the finish broadcast once the service is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
