/*
 * Carries the core service's module-side API across processes. Stub.asInterface turns a binder
 * into the local Stub subclass or a Proxy; the Proxy encodes each call into a Parcel under a fixed
 * transaction code, and Stub.onTransact decodes it and invokes the matching abstract method.
 * Listener and callback arguments travel as binders and are rebuilt into their interfaces on
 * arrival, booleans travel as int 1 or 0, and one-way calls write nothing into the reply. The
 * Proxy routes every call through the helpers request, oneway, call, callInt and callString, which
 * obtain and recycle the parcels.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qualefen.coreservice.listener.IActionListener;

/**
 * Binder contract of the core service's module side, the one RobotApi talks to: actions are
 * started and stopped by request id and type, the active module registers its callback, status
 * listeners subscribe to report types, and the lamp and system state are set. Calls that answer
 * wait for the reply; the void calls are one-way.
 */
public interface IModuleRegistry extends IInterface {
    /**
     * A null callback is sent as a null binder and rebuilt as null by the Stub, so the
     * implementation receives null.
     */
    void setCallback(IModuleCallback callback) throws RemoteException;

    boolean isActive() throws RemoteException;

    void disableEmergency() throws RemoteException;

    void disableBattery() throws RemoteException;

    void resetSystemStatus() throws RemoteException;

    /**
     * Blocks for the int result; a null listener arrives on the service side as null.
     */
    int startAction(int reqId, int reqType, String params, IActionListener listener) throws RemoteException;

    int stopAction(int reqId, int reqType, boolean isResetHW) throws RemoteException;

    boolean finishModuleParser(int reqId, boolean result) throws RemoteException;

    boolean finishModuleWithResponse(int reqId, boolean result, String response) throws RemoteException;

    int setLambColor(int reqId, int target, int color) throws RemoteException;

    /**
     * All nine ints are written and read in parameter order, reqId first.
     */
    int setLambAnimation(int reqId, int r1, int g1, int b1, int tl, int tr, int r2, int g2, int b2)
            throws RemoteException;

    /**
     * A null id written by the Stub reaches the caller as null.
     */
    String registerStatusListener(String type, IStatusListener listener) throws RemoteException;

    boolean unregisterStatusListener(String id) throws RemoteException;

    boolean startStatusSocket(String ip, int port) throws RemoteException;

    boolean closeStatusSocket(String ip, int port) throws RemoteException;

    void sendStatusReport(String type, String data) throws RemoteException;

    int getHWStatus(int reqId) throws RemoteException;

    public static abstract class Stub extends Binder implements IModuleRegistry {
        /**
         * Interface token at the head of every request parcel, checked once per call by
         * enforceInterface in onTransact.
         */
        private static final String DESCRIPTOR = "com.qualefen.coreservice.IModuleRegistry";
        /**
         * Seventeen consecutive codes from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 16.
         * The range check in onTransact uses the first and the last, so a new method needs the
         * next code after TRANSACTION_getHWStatus, and the upper bound of that check must move to
         * it.
         */
        static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isActive = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_disableEmergency = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_disableBattery = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_resetSystemStatus = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_startAction = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_stopAction = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_finishModuleParser = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_finishModuleWithResponse = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setLambColor = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setLambAnimation = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_registerStatusListener = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_unregisterStatusListener = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_startStatusSocket = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_closeStatusSocket = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_sendStatusReport = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getHWStatus = IBinder.FIRST_CALL_TRANSACTION + 16;

        /**
         * Attaching the descriptor makes asInterface in this process return the Stub itself
         * instead of a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IModuleRegistry asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local match means calls run as plain Java calls on the caller's thread, with no
            // parceling.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof IModuleRegistry) {
                return (IModuleRegistry) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches in stages: descriptor queries first, then a range check that passes foreign
         * codes to Binder before any token is read, then one token check shared by every method,
         * then a switch for the one-way calls and a second one for the calls that reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Example: FIRST_CALL_TRANSACTION + 17 lies above TRANSACTION_getHWStatus, so Binder's
            // own onTransact gets it and returns false for a code it does not know.
            if (code < TRANSACTION_setCallback || code > TRANSACTION_getHWStatus) {
                return super.onTransact(code, data, reply, flags);
            }
            // A parcel carrying a different token is rejected here, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                // One-way calls: the Proxy passes no reply parcel, so nothing is written and the
                // caller has already returned.
                case TRANSACTION_setCallback:
                    // readStrongBinder may give null, and asInterface maps null to null.
                    setCallback(IModuleCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_disableEmergency:
                    disableEmergency();
                    return true;
                case TRANSACTION_disableBattery:
                    disableBattery();
                    return true;
                case TRANSACTION_resetSystemStatus:
                    resetSystemStatus();
                    return true;
                case TRANSACTION_sendStatusReport:
                    sendStatusReport(data.readString(), data.readString());
                    return true;
                // Each in-range code not handled above is one of the twelve two-way calls and goes
                // on to the second switch.
                default:
                    break;
            }
            // Two-way calls: the exception marker goes before the result, as the Proxy reads it.
            switch (code) {
                case TRANSACTION_isActive: {
                    boolean active = isActive();
                    reply.writeNoException();
                    reply.writeInt(active ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startAction: {
                    // Java evaluates arguments left to right, so the reads match the Proxy's write
                    // order: reqId, reqType, params, then the listener binder.
                    int result = startAction(data.readInt(), data.readInt(), data.readString(),
                            IActionListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_stopAction: {
                    // The third int decodes isResetHW, and any nonzero value is true.
                    int result = stopAction(data.readInt(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_finishModuleParser: {
                    boolean result = finishModuleParser(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_finishModuleWithResponse: {
                    boolean result = finishModuleWithResponse(data.readInt(), data.readInt() != 0,
                            data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setLambColor: {
                    int result = setLambColor(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setLambAnimation: {
                    // Reading into an array keeps the nine reads in wire order: v[0] is reqId,
                    // then r1, g1, b1, tl, tr, r2, g2 and b2, the same order the Proxy's array
                    // writes.
                    int[] v = new int[9];
                    for (int i = 0; i < v.length; i++) {
                        v[i] = data.readInt();
                    }
                    int result = setLambAnimation(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_registerStatusListener: {
                    String id = registerStatusListener(data.readString(),
                            IStatusListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // writeString accepts null, so a null id from the implementation goes back as
                    // null.
                    reply.writeString(id);
                    return true;
                }
                case TRANSACTION_unregisterStatusListener: {
                    boolean result = unregisterStatusListener(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startStatusSocket: {
                    boolean result = startStatusSocket(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_closeStatusSocket: {
                    boolean result = closeStatusSocket(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getHWStatus: {
                    int result = getHWStatus(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side. Each call writes the interface token and then its arguments in the order the
         * Stub reads them.
         */
        private static class Proxy implements IModuleRegistry {
            /**
             * The remote binder that every call transacts on; asBinder returns it, so passing this
             * Proxy to another call sends the same remote binder.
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
             * Every request parcel starts here with the token the Stub enforces; the caller
             * appends arguments and hands the parcel to oneway or call, which recycle it.
             */
            private Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Passes no reply parcel and does not wait; data is recycled in finally even when
             * transact throws.
             */
            private void oneway(int code, Parcel data) throws RemoteException {
                try {
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * Blocking call; returns the reply positioned after the exception marker, which the
             * caller reads and recycles.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // Runs on every path, because the data parcel is not needed once transact
                    // returns.
                    data.recycle();
                }
            }

            /**
             * Reads the one int result and recycles the reply in finally, also when the read
             * throws.
             */
            private int callInt(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Same shape as callInt for a string result.
             */
            private String callString(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setCallback(IModuleCallback callback) throws RemoteException {
                Parcel data = request();
                // A null callback is sent as a null binder instead of throwing
                // NullPointerException.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                oneway(TRANSACTION_setCallback, data);
            }

            @Override
            public boolean isActive() throws RemoteException {
                // Any nonzero reply int counts as true.
                return callInt(TRANSACTION_isActive, request()) != 0;
            }

            @Override
            public void disableEmergency() throws RemoteException {
                oneway(TRANSACTION_disableEmergency, request());
            }

            @Override
            public void disableBattery() throws RemoteException {
                oneway(TRANSACTION_disableBattery, request());
            }

            @Override
            public void resetSystemStatus() throws RemoteException {
                oneway(TRANSACTION_resetSystemStatus, request());
            }

            @Override
            public int startAction(int reqId, int reqType, String params, IActionListener listener) throws RemoteException {
                Parcel data = request();
                data.writeInt(reqId);
                data.writeInt(reqType);
                data.writeString(params);
                // The listener goes over as its binder, from which the Stub rebuilds an
                // IActionListener; null stays null.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return callInt(TRANSACTION_startAction, data);
            }

            @Override
            public int stopAction(int reqId, int reqType, boolean isResetHW) throws RemoteException {
                Parcel data = request();
                data.writeInt(reqId);
                data.writeInt(reqType);
                // Booleans are encoded as 1 or 0 to match the Stub's nonzero test.
                data.writeInt(isResetHW ? 1 : 0);
                return callInt(TRANSACTION_stopAction, data);
            }

            @Override
            public boolean finishModuleParser(int reqId, boolean result) throws RemoteException {
                Parcel data = request();
                data.writeInt(reqId);
                data.writeInt(result ? 1 : 0);
                return callInt(TRANSACTION_finishModuleParser, data) != 0;
            }

            @Override
            public boolean finishModuleWithResponse(int reqId, boolean result, String response) throws RemoteException {
                Parcel data = request();
                data.writeInt(reqId);
                data.writeInt(result ? 1 : 0);
                data.writeString(response);
                return callInt(TRANSACTION_finishModuleWithResponse, data) != 0;
            }

            @Override
            public int setLambColor(int reqId, int target, int color) throws RemoteException {
                Parcel data = request();
                data.writeInt(reqId);
                data.writeInt(target);
                data.writeInt(color);
                return callInt(TRANSACTION_setLambColor, data);
            }

            @Override
            public int setLambAnimation(int reqId, int r1, int g1, int b1, int tl, int tr, int r2, int g2, int b2)
                    throws RemoteException {
                Parcel data = request();
                // Writing through an array keeps the nine values in parameter order; reordering it
                // would hand the receiving side swapped values with no error.
                for (int value : new int[]{reqId, r1, g1, b1, tl, tr, r2, g2, b2}) {
                    data.writeInt(value);
                }
                return callInt(TRANSACTION_setLambAnimation, data);
            }

            @Override
            public String registerStatusListener(String type, IStatusListener listener) throws RemoteException {
                Parcel data = request();
                data.writeString(type);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                // Blocks for the string reply, which may be null.
                return callString(TRANSACTION_registerStatusListener, data);
            }

            @Override
            public boolean unregisterStatusListener(String id) throws RemoteException {
                Parcel data = request();
                data.writeString(id);
                return callInt(TRANSACTION_unregisterStatusListener, data) != 0;
            }

            @Override
            public boolean startStatusSocket(String ip, int port) throws RemoteException {
                Parcel data = request();
                data.writeString(ip);
                data.writeInt(port);
                return callInt(TRANSACTION_startStatusSocket, data) != 0;
            }

            @Override
            public boolean closeStatusSocket(String ip, int port) throws RemoteException {
                Parcel data = request();
                data.writeString(ip);
                data.writeInt(port);
                return callInt(TRANSACTION_closeStatusSocket, data) != 0;
            }

            @Override
            public void sendStatusReport(String type, String report) throws RemoteException {
                Parcel data = request();
                data.writeString(type);
                data.writeString(report);
                // One-way, so no failure on the receiving side reaches this caller.
                oneway(TRANSACTION_sendStatusReport, data);
            }

            @Override
            public int getHWStatus(int reqId) throws RemoteException {
                Parcel data = request();
                data.writeInt(reqId);
                return callInt(TRANSACTION_getHWStatus, data);
            }
        }
    }
}
