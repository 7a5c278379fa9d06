package gov.quanodex.irs2go.utils.chrome;

import android.app.Service;

/**
 * Adds nothing to Service, so all lifecycle behavior comes from the platform base class.
 */
public abstract class KeepAliveService extends Service {
}
