/*
 * Defines the four calls the core service makes into a module, plus the Binder code that carries
 * them between processes. Stub.asInterface gives the caller either the module's own Stub subclass,
 * when the binder lives in the same process, or a Proxy. The Proxy writes the interface token and
 * the arguments into a Parcel and transacts under a fixed code. Stub.onTransact checks the token,
 * reads the arguments back in the same order and calls the matching abstract method.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the core service drives the active module: it hands it requests
 * (the module answers whether it takes them), reports hardware events, and suspends or recovers
 * it. Only onSendRequest waits for an answer.
 */
public interface IModuleCallback extends IInterface {
    /**
     * Blocks until the module's implementation returns; a failed transaction, such as one to a
     * dead process, surfaces as RemoteException instead of a result.
     */
    boolean onSendRequest(int reqType, String reqID, String reqParam, String extra) throws RemoteException;

    /**
     * Sent one-way, so the caller returns without learning whether the report was handled.
     */
    void onHWReport(int reportType, String reportID, String reportData) throws RemoteException;

    void onRecovery() throws RemoteException;

    void onSuspend() throws RemoteException;

    public static abstract class Stub extends Binder implements IModuleCallback {
        /**
         * Written first into every request parcel and checked with enforceInterface before any
         * argument is read, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.qualefen.coreservice.IModuleCallback";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order, and Proxy and Stub must
         * agree on each one.
         */
        static final int TRANSACTION_onSendRequest = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onHWReport = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onRecovery = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onSuspend = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Attaching the descriptor lets queryLocalInterface find this object, so asInterface in
         * the same process returns it without a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IModuleCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof IModuleCallback) {
                return (IModuleCallback) localInterface;
            }
            // Any other binder is wrapped in a Proxy, so every call is parceled and transacted.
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
                case TRANSACTION_onSendRequest:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int and three strings in the order Proxy.onSendRequest writes
                    // them; any mismatch would shift every later field.
                    boolean taken = onSendRequest(data.readInt(), data.readString(), data.readString(),
                            data.readString());
                    // The exception marker must precede the result because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(taken ? 1 : 0);
                    return true;
                case TRANSACTION_onHWReport:
                    data.enforceInterface(DESCRIPTOR);
                    // No reply is written: the Proxy sends this call one-way with a null reply
                    // parcel.
                    onHWReport(data.readInt(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onRecovery:
                    data.enforceInterface(DESCRIPTOR);
                    onRecovery();
                    return true;
                case TRANSACTION_onSuspend:
                    data.enforceInterface(DESCRIPTOR);
                    onSuspend();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IModuleCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean onSendRequest(int reqType, String reqID, String reqParam, String extra) throws RemoteException {
                // Both parcels are recycled in finally, also when transact or readException
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(reqType);
                    data.writeString(reqID);
                    data.writeString(reqParam);
                    data.writeString(extra);
                    mRemote.transact(TRANSACTION_onSendRequest, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as taken, which covers the 1 the Stub writes for
                    // true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onHWReport(int reportType, String reportID, String reportData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(reportType);
                    data.writeString(reportID);
                    data.writeString(reportData);
                    // With FLAG_ONEWAY and no reply parcel, transact returns at once; one-way
                    // calls to the same binder run on the module side one at a time in send order.
                    mRemote.transact(TRANSACTION_onHWReport, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRecovery() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onRecovery, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSuspend() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onSuspend, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
