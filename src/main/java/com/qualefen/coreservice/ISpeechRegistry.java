/*
 * Carries two one-way calls from a speech client to the core service over Binder. The Proxy writes
 * the interface token and the arguments and sends them with FLAG_ONEWAY and no reply Parcel, so
 * the caller returns as soon as the transaction is queued. Stub.onTransact on the service side
 * checks the token and reads the values back in the same order. The callback passed to
 * registerCallBack crosses as a binder, and the service turns it back into an ISpeechCallback to
 * call later.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the core service's speech side: a speech client sends typed requests
 * (wake-up, sleep, ...) and registers the callback the service asks back through. Both calls are
 * one-way.
 */
public interface ISpeechRegistry extends IInterface {
    void sendRequestWithType(String reqType, String reqParam, String reqExtra) throws RemoteException;

    void registerCallBack(ISpeechCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ISpeechRegistry {
        private static final String DESCRIPTOR = "com.qualefen.coreservice.ISpeechRegistry";
        static final int TRANSACTION_sendRequestWithType = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISpeechRegistry asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof ISpeechRegistry) {
                return (ISpeechRegistry) localInterface;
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
                case TRANSACTION_sendRequestWithType:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the three strings are read as
                    // type, param and extra, matching the order the Proxy writes them.
                    sendRequestWithType(data.readString(), data.readString(), data.readString());
                    // No reply is written: the call is one-way, and the sender has no reply Parcel
                    // to read.
                    return true;
                case TRANSACTION_registerCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    // A null callback arrives as a null binder, and asInterface(null) returns
                    // null, so the implementation can receive null. A callback from this same
                    // process comes back as the local Stub object instead of a Proxy.
                    registerCallBack(ISpeechCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISpeechRegistry {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendRequestWithType(String reqType, String reqParam, String reqExtra) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(reqType);
                    data.writeString(reqParam);
                    data.writeString(reqExtra);
                    // With FLAG_ONEWAY, transact does not wait for the service, and nothing thrown
                    // by the implementation reaches this caller.
                    mRemote.transact(TRANSACTION_sendRequestWithType, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void registerCallBack(ISpeechCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerCallBack, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
