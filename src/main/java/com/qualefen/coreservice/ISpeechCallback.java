/*
 * Carries two blocking calls over Binder. A Proxy in the caller's process packs the interface
 * token and the arguments into a Parcel and waits on transact. Stub.onTransact in the client's
 * process checks the token, calls the implementation and writes the answer into the reply Parcel.
 * asInterface picks between the two, so a caller in the same process as the Stub skips the Parcel
 * round trip. Both sides must agree on the transaction codes and on the order in which values are
 * written and read.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the core service asks the speech client about the hardware
 * status and whether it hands control of a domain to the app. Both calls wait for the answer.
 */
public interface ISpeechCallback extends IInterface {
    int getHWStatus() throws RemoteException;

    boolean switchAppControl(String domain) throws RemoteException;

    public static abstract class Stub extends Binder implements ISpeechCallback {
        private static final String DESCRIPTOR = "com.qualefen.coreservice.ISpeechCallback";
        /**
         * Codes are counted up from FIRST_CALL_TRANSACTION in declaration order; a peer built with
         * other numbers would run the wrong method.
         */
        static final int TRANSACTION_getHWStatus = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_switchAppControl = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself and asInterface in this process hands it back without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISpeechCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof ISpeechCallback) {
                return (ISpeechCallback) localInterface;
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
                case TRANSACTION_getHWStatus:
                    data.enforceInterface(DESCRIPTOR);
                    int status = getHWStatus();
                    // The reply holds a no-exception marker before the value, and
                    // Proxy.readException reads that marker first; if an exception was written
                    // there instead, readException throws it in the caller.
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case TRANSACTION_switchAppControl:
                    data.enforceInterface(DESCRIPTOR);
                    boolean switched = switchAppControl(data.readString());
                    reply.writeNoException();
                    // A boolean travels as an int, 1 or 0 here, and the Proxy treats any non-zero
                    // value as true.
                    reply.writeInt(switched ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISpeechCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getHWStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getHWStatus, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both Parcels go back to the pool whether transact succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean switchAppControl(String domain) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(domain);
                    mRemote.transact(TRANSACTION_switchAppControl, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
