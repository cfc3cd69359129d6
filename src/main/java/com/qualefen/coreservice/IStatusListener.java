/*
 * Pushes status reports from the core service to a listener over Binder as a single one-way call
 * carrying a type string and a data string. The Proxy on the service side writes the token and
 * both strings and sends them with FLAG_ONEWAY. Stub.onTransact in the listener's process checks
 * the token and reads the strings back in the same order before calling onStatusUpdate.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the core service pushes status reports of the type a listener
 * registered for. The call is one-way.
 */
public interface IStatusListener extends IInterface {
    void onStatusUpdate(String type, String data) throws RemoteException;

    public static abstract class Stub extends Binder implements IStatusListener {
        private static final String DESCRIPTOR = "com.qualefen.coreservice.IStatusListener";
        static final int TRANSACTION_onStatusUpdate = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Binds DESCRIPTOR to this object, so asInterface in the listener's own process
            // returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IStatusListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof IStatusListener) {
                return (IStatusListener) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onStatusUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read left to right: type first, then data, the order in which
                    // the Proxy writes them.
                    onStatusUpdate(data.readString(), data.readString());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IStatusListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStatusUpdate(String type, String data) throws RemoteException {
                // The Parcel is named parcel because the name data is taken by the method's second
                // argument.
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(type);
                    parcel.writeString(data);
                    // No reply Parcel is passed, since a one-way transact returns without waiting
                    // for the listener.
                    mRemote.transact(TRANSACTION_onStatusUpdate, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcel.recycle();
                }
            }
        }
    }
}
