/*
 * Reports the progress of reading a text aloud, from the speech service to the client, as four
 * one-way Binder calls without arguments. The Proxy on the service side sends each one through
 * send, which writes only the interface token under the method's code. Stub.onTransact in the
 * client's process checks that token and calls the matching method. The methods are told apart
 * only by the transaction code, so both sides must number the four the same way.
 */
package com.qualefen.coreservice.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the speech service reports the progress of reading a text
 * aloud. Calls are one-way.
 */
public interface ITextListener extends IInterface {
    void onStart() throws RemoteException;

    void onComplete() throws RemoteException;

    void onError() throws RemoteException;

    void onStop() throws RemoteException;

    public static abstract class Stub extends Binder implements ITextListener {
        private static final String DESCRIPTOR = "com.qualefen.coreservice.listener.ITextListener";
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;
        /**
         * Codes run from FIRST_CALL_TRANSACTION in the order start, complete, error, stop.
         * Renumbering them on one side only would turn, say, a completion into an error.
         */
        static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under its descriptor, so asInterface in the same process
            // returns it without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITextListener asInterface(IBinder binder) {
            // A null binder gives a null listener rather than a Proxy around nothing.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof ITextListener) {
                return (ITextListener) localInterface;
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
                case TRANSACTION_onStart:
                    // The Parcel carries nothing after the token, so this check is the only read.
                    data.enforceInterface(DESCRIPTOR);
                    onStart();
                    return true;
                case TRANSACTION_onComplete:
                    data.enforceInterface(DESCRIPTOR);
                    onComplete();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError();
                    return true;
                case TRANSACTION_onStop:
                    data.enforceInterface(DESCRIPTOR);
                    onStop();
                    return true;
                default:
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITextListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // The remote binder, not the Proxy, is what gets written when this listener is
                // passed on.
                return mRemote;
            }

            @Override
            public void onStart() throws RemoteException {
                send(TRANSACTION_onStart);
            }

            @Override
            public void onComplete() throws RemoteException {
                send(TRANSACTION_onComplete);
            }

            @Override
            public void onError() throws RemoteException {
                send(TRANSACTION_onError);
            }

            @Override
            public void onStop() throws RemoteException {
                send(TRANSACTION_onStop);
            }

            private void send(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply: the speech service goes on without waiting
                    // for the client.
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
