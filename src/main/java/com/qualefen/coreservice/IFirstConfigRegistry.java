/*
 * Binder plumbing for the five calls: Stub runs on the service side and turns each incoming
 * transaction code into a call on its implementation, while Proxy on the client side writes the
 * same arguments in the same order and reads the answer back. Both sides must agree on the
 * descriptor, the transaction codes and the argument order, and a change made to only one side
 * breaks the call. Listeners cross the process boundary as binders and are wrapped back into their
 * interfaces by their own Stub classes.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qualefen.coreservice.listener.IActionListener;

/**
 * Binder contract of the core service's first-configuration side: setup requests and commands,
 * status listeners and the actions (inspection, charging, ...) the setup runs. Every call waits
 * for its answer.
 */
public interface IFirstConfigRegistry extends IInterface {
    int sendFirstConfigRequest(String apiName, String params) throws RemoteException;

    int sendFirstConfigCommand(String apiName, String params) throws RemoteException;

    /**
     * The returned id is what unregisterStatusListener takes to remove the same listener.
     */
    String registerStatusListener(String type, IStatusListener listener) throws RemoteException;

    boolean unregisterStatusListener(String id) throws RemoteException;

    int startAction(int reqId, int reqType, String params, IActionListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IFirstConfigRegistry {
        /**
         * Written at the start of every request and checked by enforceInterface on arrival;
         * asInterface also uses it to find an implementation in the same process.
         */
        private static final String DESCRIPTOR = "com.qualefen.coreservice.IFirstConfigRegistry";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order, and client and service
         * must be built with the same values.
         */
        static final int TRANSACTION_sendFirstConfigRequest = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendFirstConfigCommand = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerStatusListener = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterStatusListener = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_startAction = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand this object to callers in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IFirstConfigRegistry asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the Stub itself is found and called directly, with no parcels;
            // otherwise every call goes through a Proxy over the binder.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof IFirstConfigRegistry) {
                return (IFirstConfigRegistry) localInterface;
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
                    // Answers the framework's descriptor query without checking a token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendFirstConfigRequest: {
                    // Throws SecurityException when the request's token is not this descriptor,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy writes them: apiName first, then
                    // params.
                    int result = sendFirstConfigRequest(data.readString(), data.readString());
                    // The no-exception marker goes before the result, because the client calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_sendFirstConfigCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = sendFirstConfigCommand(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_registerStatusListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The binder is null when the client passed no listener, and asInterface then
                    // returns null.
                    String id = registerStatusListener(data.readString(),
                            IStatusListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeString(id);
                    return true;
                }
                case TRANSACTION_unregisterStatusListener: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = unregisterStatusListener(data.readString());
                    reply.writeNoException();
                    // A boolean travels as an int, 1 or 0; the Proxy reads any nonzero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startAction: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so they are read as reqId, reqType,
                    // params, then the listener binder, matching what Proxy writes.
                    int result = startAction(data.readInt(), data.readInt(), data.readString(),
                            IActionListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    // Any other code goes to Binder's default handling, which covers the
                    // framework's own transactions and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFirstConfigRegistry {
            /**
             * asBinder hands back this remote binder, not the proxy object.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends a filled request and waits; the reply is returned positioned after the exception
             * marker, and the caller reads and recycles it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make the call synchronous: the thread blocks until the service
                    // answers, and a dead service surfaces as a RemoteException.
                    mRemote.transact(code, data, reply, 0);
                    // Throws the exception the service wrote in place of the no-exception marker,
                    // so a failure is never read as a result.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    // On failure the reply is recycled here because the caller never receives it;
                    // on success recycling is the caller's job.
                    reply.recycle();
                    throw e;
                } finally {
                    // The request parcel is recycled in every case, so a caller must not touch
                    // data after passing it in.
                    data.recycle();
                }
            }

            private Parcel request() {
                Parcel data = Parcel.obtain();
                // Every request begins with the token that the Stub checks with enforceInterface.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private int readIntAndRecycle(Parcel reply) {
                try {
                    // The reply is recycled even when reading the int throws.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int sendFirstConfigRequest(String apiName, String params) throws RemoteException {
                Parcel data = request();
                data.writeString(apiName);
                data.writeString(params);
                return readIntAndRecycle(call(TRANSACTION_sendFirstConfigRequest, data));
            }

            @Override
            public int sendFirstConfigCommand(String apiName, String params) throws RemoteException {
                Parcel data = request();
                data.writeString(apiName);
                data.writeString(params);
                return readIntAndRecycle(call(TRANSACTION_sendFirstConfigCommand, data));
            }

            @Override
            public String registerStatusListener(String type, IStatusListener listener) throws RemoteException {
                Parcel data = request();
                data.writeString(type);
                // A null listener is sent as a null binder, which the Stub turns back into null.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                Parcel reply = call(TRANSACTION_registerStatusListener, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean unregisterStatusListener(String id) throws RemoteException {
                Parcel data = request();
                data.writeString(id);
                // A reply of 1 gives true and a reply of 0 gives false.
                return readIntAndRecycle(call(TRANSACTION_unregisterStatusListener, data)) != 0;
            }

            @Override
            public int startAction(int reqId, int reqType, String params, IActionListener listener) throws RemoteException {
                Parcel data = request();
                data.writeInt(reqId);
                data.writeInt(reqType);
                data.writeString(params);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return readIntAndRecycle(call(TRANSACTION_startAction, data));
            }
        }
    }
}
