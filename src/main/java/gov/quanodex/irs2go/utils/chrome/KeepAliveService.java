package gov.quanodex.irs2go.utils.chrome;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * An empty service that the Custom Tabs browser may bind to, named in the KEEP_ALIVE extra, so
 * the app's process stays alive while a tab is shown.
 */
public class KeepAliveService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
