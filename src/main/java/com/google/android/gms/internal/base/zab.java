/*
 * Dispatches incoming Binder transactions by code and reads each one's arguments from the data
 * Parcel. For ordinary codes onTransact checks the interface token before anything else. Codes 3,
 * 4, 6, 7 and 9 read their arguments and then drop them. Code 8 hands its zak value to G on this
 * object cast to zact. A handled code writes a no-exception reply and returns true, any other code
 * returns false, and asBinder hands back this same object.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class zab extends Binder implements IInterface {

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 go to Binder's own handler first; if it declines, none of the cases
        // below match, so false is returned.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Enforcing the token also moves past the header, so the reads below start at the
            // arguments.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The cast runs before the switch, so an instance that is not a zad fails every
        // transaction, even one with an unknown code.
        com.google.android.gms.signin.internal.zad callbacks = (com.google.android.gms.signin.internal.zad) this;
        switch (code) {
            // Within each case the reads must follow the order in which the caller wrote the
            // values.
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult) zac.a(data, ConnectionResult.CREATOR);
                com.google.android.gms.signin.internal.zaa signInResponse = (com.google.android.gms.signin.internal.zaa) zac.a(data,
                        com.google.android.gms.signin.internal.zaa.CREATOR);
                break;
            }
            case 4: {
                Status status = (Status) zac.a(data, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = (Status) zac.a(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status) zac.a(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zac.a(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                zak signInResult = (zak) zac.a(data, zak.CREATOR);
                ((zact) callbacks).G(signInResult);
                break;
            }
            case 9: {
                zag result = (zag) zac.a(data, zag.CREATOR);
                break;
            }
            default:
                return false;
        }
        // Only handled codes reach this line; the default case returns without writing a reply.
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
