/*
 * Delivers recognition events to a skill across processes with the same Binder pattern as the
 * other contracts here. Stub.asInterface yields the skill's local Stub or a Proxy, and the Proxy
 * writes the interface token and arguments into a Parcel under one of six fixed codes.
 * Stub.onTransact checks the token, reads the arguments back and calls the matching abstract
 * method. Five calls leave the reply empty, and the answering call's string follows the exception
 * marker in the reply.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the speech service reports recognition to a registered skill:
 * start and stop of listening, partial results, volume and the end of a query. Only
 * onGetMultipleModeInfos answers, so it is the only two-way call.
 */
public interface ISkillCallback extends IInterface {
    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    /**
     * text may be null; writeString and readString carry null through.
     */
    void onSpeechParResult(String text) throws RemoteException;

    /**
     * volume is passed as sent, with no range check on either side.
     */
    void onVolumeChange(int volume) throws RemoteException;

    void onQueryEnded(int status) throws RemoteException;

    /**
     * Blocks the caller until the skill returns; the result may be null.
     */
    String onGetMultipleModeInfos(int index) throws RemoteException;

    public static abstract class Stub extends Binder implements ISkillCallback {
        /**
         * Token written first by every Proxy call and checked before any argument is read.
         */
        private static final String DESCRIPTOR = "com.qualefen.coreservice.ISkillCallback";
        /**
         * Six codes from FIRST_CALL_TRANSACTION upward in declaration order; Proxy and Stub must
         * use the same numbering.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSpeechParResult = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onVolumeChange = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onQueryEnded = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onGetMultipleModeInfos = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * Attaching the descriptor lets asInterface in the skill's own process return this object
         * without a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISkillCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof ISkillCallback) {
                return (ISkillCallback) localInterface;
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
                // Descriptor queries are answered before any token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Each one-way case reads its arguments and calls the method without touching the
                // reply, as the Proxy sends no reply parcel.
                case TRANSACTION_onStart:
                    data.enforceInterface(DESCRIPTOR);
                    onStart();
                    return true;
                case TRANSACTION_onStop:
                    data.enforceInterface(DESCRIPTOR);
                    onStop();
                    return true;
                case TRANSACTION_onSpeechParResult:
                    data.enforceInterface(DESCRIPTOR);
                    onSpeechParResult(data.readString());
                    return true;
                case TRANSACTION_onVolumeChange:
                    data.enforceInterface(DESCRIPTOR);
                    onVolumeChange(data.readInt());
                    return true;
                case TRANSACTION_onQueryEnded:
                    data.enforceInterface(DESCRIPTOR);
                    onQueryEnded(data.readInt());
                    return true;
                case TRANSACTION_onGetMultipleModeInfos:
                    data.enforceInterface(DESCRIPTOR);
                    String infos = onGetMultipleModeInfos(data.readInt());
                    // The marker goes first because the Proxy calls readException before
                    // readString.
                    reply.writeNoException();
                    reply.writeString(infos);
                    return true;
                default:
                    // Unknown codes go to Binder's own onTransact, which returns false for codes
                    // it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISkillCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // With FLAG_ONEWAY and a null reply, transact returns without waiting for
                    // onStart. One-way calls to one binder are dispatched one at a time in send
                    // order, so onStart is handled before a later onStop sent through the same
                    // binder.
                    mRemote.transact(TRANSACTION_onStart, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onStop() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onStop, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSpeechParResult(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    mRemote.transact(TRANSACTION_onSpeechParResult, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onVolumeChange(int volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(volume);
                    mRemote.transact(TRANSACTION_onVolumeChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onQueryEnded(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    mRemote.transact(TRANSACTION_onQueryEnded, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public String onGetMultipleModeInfos(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                // Both parcels are recycled in finally, also when transact or readException
                // throws.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(index);
                    mRemote.transact(TRANSACTION_onGetMultipleModeInfos, data, reply, 0);
                    // Throws if the reply carries an exception marker instead of success, so
                    // readString only runs on a normal return.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
