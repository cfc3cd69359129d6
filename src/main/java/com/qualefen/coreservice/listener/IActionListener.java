/*
 * Reports on a running action from the core service back to the client over Binder. Each of the
 * three callbacks has its own transaction code. The Proxy on the service side routes all three
 * through send, which writes the interface token, an int and a string and fires a one-way
 * transact. Stub.onTransact in the client's process checks the token and reads the int and the
 * string back before calling the matching method.
 */
package com.qualefen.coreservice.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the core service reports on an action it was asked to run:
 * the final result, an error, and status updates while it runs. Calls are one-way, so the
 * service never waits for the client.
 */
public interface IActionListener extends IInterface {
    void onResult(int status, String message) throws RemoteException;

    void onError(int errorCode, String errorString) throws RemoteException;

    void onStatusUpdate(int status, String data) throws RemoteException;

    public static abstract class Stub extends Binder implements IActionListener {
        private static final String DESCRIPTOR = "com.qualefen.coreservice.listener.IActionListener";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
        /**
         * The three codes follow declaration order from FIRST_CALL_TRANSACTION. The Proxy and the
         * Stub must use the same numbers, or a result would arrive as an error or a status update.
         */
        static final int TRANSACTION_onStatusUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Makes queryLocalInterface return this object, which is what lets asInterface skip
            // the Proxy in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process comes back as the local object; any other is wrapped in a
         * Proxy.
         */
        public static IActionListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof IActionListener) {
                return (IActionListener) localInterface;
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
                    // Answers the framework's descriptor query with the interface token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult:
                    // enforceInterface checks the token the Proxy wrote first; a Parcel with
                    // another token is refused with an exception before any value is read.
                    data.enforceInterface(DESCRIPTOR);
                    onResult(data.readInt(), data.readString());
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readInt(), data.readString());
                    return true;
                case TRANSACTION_onStatusUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    onStatusUpdate(data.readInt(), data.readString());
                    return true;
                default:
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IActionListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing this Proxy on to another call sends the
                // service's original binder rather than a new object.
                return mRemote;
            }

            @Override
            public void onResult(int status, String message) throws RemoteException {
                send(TRANSACTION_onResult, status, message);
            }

            @Override
            public void onError(int errorCode, String errorString) throws RemoteException {
                send(TRANSACTION_onError, errorCode, errorString);
            }

            @Override
            public void onStatusUpdate(int status, String data) throws RemoteException {
                send(TRANSACTION_onStatusUpdate, status, data);
            }

            // The three callbacks carry the same pair of values: an int, then a string.
            private void send(int code, int value, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    data.writeString(text);
                    // Null is passed for the reply because a one-way transact neither waits nor
                    // returns data.
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The Parcel is recycled in finally, so it goes back to the pool even when
                    // transact throws.
                    data.recycle();
                }
            }
        }
    }
}
