/*
 * Defines a Binder IPC contract for a speech service, together with the two halves that carry it
 * between processes. A client calls asInterface on an IBinder and gets either the local Stub
 * implementation or a Proxy. Each Proxy method writes the interface token and its arguments into a
 * Parcel and sends them with a transaction code. The remote Stub's onTransact checks the token,
 * reads the arguments in the same order and dispatches to the abstract method. Seventeen methods
 * are sent one way with no reply, while the six that return an int or String block and read back
 * an exception marker and the result.
 */
package com.qualefen.coreservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qualefen.coreservice.listener.ITextListener;
import com.qualefen.coreservice.listener.IToneListener;

import java.util.Map;

/**
 * Every method declares RemoteException because a call through the Proxy may cross a process
 * boundary. The void methods are sent one way, so an exception thrown inside the remote
 * implementation does not reach the caller.
 */
public interface ISkill extends IInterface {
    /**
     * The map is sent with Parcel.writeMap, so its keys and values must be types a Parcel can
     * write. The receiving Stub rebuilds it as a HashMap.
     */
    void BIReport(String event, Map params) throws RemoteException;

    void cancleAudioOperation() throws RemoteException;

    int closeCustomizeWakeUpWord() throws RemoteException;

    void getActiveAsk(String first, String second) throws  RemoteException;

    int getPinYinScore(String first, String second) throws RemoteException;

    /**
     * The listener travels as a binder, so the remote side can call back into the caller's
     * process. Passing null sends a null binder instead.
     */
    void playText(String text, ITextListener listener) throws RemoteException;

    void playTone(String tone, IToneListener listener) throws RemoteException;

    void queryByText(String text) throws RemoteException;

    String queryPinYinFromChinese(String text) throws RemoteException;

    String queryPinYinMappingTable(String text) throws RemoteException;

    String queryUserSetWakeUpWord() throws RemoteException;

    void registerCallBack(ISkillCallback callback) throws RemoteException;

    void setASREnabled(boolean enabled) throws RemoteException;

    void setAngleCenterRange(float first, float second) throws RemoteException;

    int setCustomizeWakeUpWord(String first, String second, String third) throws RemoteException;

    void setExceptionIsClosed(boolean closed) throws RemoteException;

    void setMultipleModeEnable(boolean enabled) throws RemoteException;

    void setRecognizable(boolean recognizable) throws RemoteException;

    void setRecognizeMode(boolean enabled) throws RemoteException;

    void setTTSParams(String name, int value) throws RemoteException;

    void setWakeupHintClosed(boolean closed) throws RemoteException;

    void stopTTS() throws RemoteException;

    void unregisterCallBack(ISkillCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ISkill {
        /**
         * Written first in every request and checked with enforceInterface on receipt, so both
         * processes must use the same string or each call is rejected before its arguments are
         * read.
         */
        private static final String DESCRIPTOR = "com.qualefen.coreservice.ISkill";
        /**
         * Each transaction code picks the method in a Binder call, and Stub and Proxy must agree
         * on every value. The numbering does not follow the declaration order, so a new method
         * needs an unused code, and an existing code must not be renumbered while older clients
         * still send it.
         */
        static final int TRANSACTION_BIReport = 15;
        static final int TRANSACTION_cancleAudioOperation = 12;
        static final int TRANSACTION_closeCustomizeWakeUpWord = 19;
        static final int TRANSACTION_getActiveAsk = 10;
        static final int TRANSACTION_getPinYinScore = 20;
        static final int TRANSACTION_playText = 3;
        static final int TRANSACTION_playTone = 4;
        static final int TRANSACTION_queryByText = 9;
        static final int TRANSACTION_queryPinYinFromChinese = 21;
        static final int TRANSACTION_queryPinYinMappingTable = 22;
        static final int TRANSACTION_queryUserSetWakeUpWord = 23;
        /**
         * Its value 1 is reused by the Proxy in two other ways: as the transact flags argument,
         * where 1 equals IBinder.FLAG_ONEWAY, and as the int written for a true boolean. Changing
         * this constant would change those calls as well.
         */
        static final int TRANSACTION_registerCallBack = 1;
        static final int TRANSACTION_setASREnabled = 7;
        static final int TRANSACTION_setAngleCenterRange = 14;
        static final int TRANSACTION_setCustomizeWakeUpWord = 18;
        static final int TRANSACTION_setExceptionIsClosed = 11;
        static final int TRANSACTION_setMultipleModeEnable = 17;
        static final int TRANSACTION_setRecognizable = 8;
        static final int TRANSACTION_setRecognizeMode = 6;
        static final int TRANSACTION_setTTSParams = 16;
        static final int TRANSACTION_setWakeupHintClosed = 13;
        static final int TRANSACTION_stopTTS = 5;
        static final int TRANSACTION_unregisterCallBack = 2;

        public Stub () {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it, which lets asInterface skip the Proxy.
            this.attachInterface (this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and this object itself when the binder lives in this
         * process and implements ISkill. Otherwise it returns a new Proxy that marshals each call
         * through transact.
         */
        public static ISkill asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface (DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ISkill)) {
                return new ISkill.Stub.Proxy (binder);
            }
            return (ISkill) localInterface;
        }

        /**
         * The Stub is itself the Binder, so the object handed to other processes is this instance.
         */
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared default for the boolean cases. Every case returns, so it starts as false on
            // each call.
            boolean flag = false;
            switch (code) {
                // INTERFACE_TRANSACTION
                case 1598968902:
                    // Answers the descriptor query so a caller can learn which interface this
                    // binder serves. No interface token is checked on this path.
                    reply.writeString (DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallBack:
                    // Throws if the incoming token is not DESCRIPTOR, before any argument is read.
                    data.enforceInterface (DESCRIPTOR);
                    // The callback arrives as a raw binder and is wrapped with
                    // ISkillCallback.Stub.asInterface before it reaches the implementation.
                    registerCallBack (ISkillCallback.Stub.asInterface (data.readStrongBinder ()));
                    return true;
                case TRANSACTION_unregisterCallBack:
                    data.enforceInterface (DESCRIPTOR);
                    unregisterCallBack (ISkillCallback.Stub.asInterface (data.readStrongBinder ()));
                    return true;
                case TRANSACTION_playText:
                    data.enforceInterface (DESCRIPTOR);
                    // The text string is read before the listener binder, matching the order in
                    // which the Proxy writes them.
                    playText (data.readString (), ITextListener.Stub.asInterface (data.readStrongBinder ()));
                    return true;
                case TRANSACTION_playTone:
                    data.enforceInterface (DESCRIPTOR);
                    playTone (data.readString (), IToneListener.Stub.asInterface (data.readStrongBinder ()));
                    return true;
                case TRANSACTION_stopTTS:
                    data.enforceInterface (DESCRIPTOR);
                    stopTTS ();
                    return true;
                case TRANSACTION_setRecognizeMode:
                    data.enforceInterface (DESCRIPTOR);
                    // Booleans cross the boundary as ints, and any nonzero value means true. The
                    // Proxy writes 1 for true and 0 for false, giving true and false here.
                    setRecognizeMode (data.readInt () != 0 ? true : false);
                    return true;
                case TRANSACTION_setASREnabled:
                    data.enforceInterface (DESCRIPTOR);
                    if (data.readInt () != 0) {
                        flag = true;
                    }
                    setASREnabled (flag);
                    return true;
                case TRANSACTION_setRecognizable:
                    data.enforceInterface (DESCRIPTOR);
                    if (data.readInt () != 0) {
                        flag = true;
                    }
                    setRecognizable (flag);
                    return true;
                case TRANSACTION_queryByText:
                    data.enforceInterface (DESCRIPTOR);
                    queryByText (data.readString ());
                    return true;
                case TRANSACTION_getActiveAsk:
                    data.enforceInterface (DESCRIPTOR);
                    getActiveAsk (data.readString (), data.readString ());
                    return true;
                case TRANSACTION_setExceptionIsClosed:
                    data.enforceInterface (DESCRIPTOR);
                    if (data.readInt () != 0) {
                        flag = true;
                    }
                    setExceptionIsClosed (flag);
                    return true;
                case TRANSACTION_cancleAudioOperation:
                    data.enforceInterface (DESCRIPTOR);
                    cancleAudioOperation ();
                    return true;
                case TRANSACTION_setWakeupHintClosed:
                    data.enforceInterface (DESCRIPTOR);
                    if (data.readInt () != 0) {
                        flag = true;
                    }
                    setWakeupHintClosed (flag);
                    return true;
                case TRANSACTION_setAngleCenterRange:
                    data.enforceInterface (DESCRIPTOR);
                    setAngleCenterRange (data.readFloat (), data.readFloat ());
                    return true;
                case TRANSACTION_BIReport:
                    data.enforceInterface (DESCRIPTOR);
                    // readHashMap needs a class loader to rebuild the values, and it uses the
                    // loader of the implementing subclass, so the map's value classes must be
                    // visible to it. The Map parameter receives a HashMap on this path.
                    BIReport (data.readString (), data.readHashMap (getClass ().getClassLoader ()));
                    return true;
                case TRANSACTION_setTTSParams:
                    data.enforceInterface (DESCRIPTOR);
                    setTTSParams (data.readString (), data.readInt ());
                    return true;
                case TRANSACTION_setMultipleModeEnable:
                    data.enforceInterface (DESCRIPTOR);
                    if (data.readInt () != 0) {
                        flag = true;
                    }
                    setMultipleModeEnable (flag);
                    return true;
                case TRANSACTION_setCustomizeWakeUpWord:
                    data.enforceInterface (DESCRIPTOR);
                    // This is a synchronous call. The result is written after writeNoException,
                    // and the Proxy reads them back in that order with readException and then
                    // readInt.
                    int customizeWakeUpWord = setCustomizeWakeUpWord (data.readString (), data.readString (), data.readString ());
                    reply.writeNoException ();
                    reply.writeInt (customizeWakeUpWord);
                    return true;
                case TRANSACTION_closeCustomizeWakeUpWord:
                    data.enforceInterface (DESCRIPTOR);
                    int closeCustomizeWakeUpWord = closeCustomizeWakeUpWord ();
                    reply.writeNoException ();
                    reply.writeInt (closeCustomizeWakeUpWord);
                    return true;
                case TRANSACTION_getPinYinScore:
                    data.enforceInterface (DESCRIPTOR);
                    int pinYinScore = getPinYinScore (data.readString (), data.readString ());
                    reply.writeNoException ();
                    reply.writeInt (pinYinScore);
                    return true;
                case TRANSACTION_queryPinYinFromChinese:
                    data.enforceInterface (DESCRIPTOR);
                    // A null result is written as a null string and reaches the caller as null.
                    String queryPinYinFromChinese = queryPinYinFromChinese (data.readString ());
                    reply.writeNoException ();
                    reply.writeString (queryPinYinFromChinese);
                    return true;
                case TRANSACTION_queryPinYinMappingTable:
                    data.enforceInterface (DESCRIPTOR);
                    String queryPinYinMappingTable = queryPinYinMappingTable (data.readString ());
                    reply.writeNoException ();
                    reply.writeString (queryPinYinMappingTable);
                    return true;
                case TRANSACTION_queryUserSetWakeUpWord:
                    data.enforceInterface (DESCRIPTOR);
                    String queryUserSetWakeUpWord = queryUserSetWakeUpWord ();
                    reply.writeNoException ();
                    reply.writeString (queryUserSetWakeUpWord);
                    return true;
                default:
                    return super.onTransact (code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation used when the Stub lives in another process. It holds only
         * the remote binder and turns each call into a Parcel transaction.
         */
        private static class Proxy implements ISkill {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallBack(ISkillCallback callback) throws RemoteException {
                // Stays null when no callback is given, in which case a null binder is written.
                IBinder binder = null;
                // Parcels come from a shared pool, so the finally block recycles this one on every
                // path, including when transact throws.
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    if (callback != null) {
                        binder = callback.asBinder ();
                    }
                    data.writeStrongBinder (binder);
                    // No reply Parcel is passed and the flags value is 1, which is
                    // IBinder.FLAG_ONEWAY. The call therefore returns without waiting for the
                    // service to run registerCallBack, and remote exceptions are not reported
                    // back.
                    this.mRemote.transact (TRANSACTION_registerCallBack, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void unregisterCallBack(ISkillCallback callback) throws RemoteException {
                IBinder binder = null;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    if (callback != null) {
                        binder = callback.asBinder ();
                    }
                    data.writeStrongBinder (binder);
                    this.mRemote.transact (TRANSACTION_unregisterCallBack, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void playText(String text, ITextListener listener) throws RemoteException {
                IBinder binder = null;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (text);
                    if (listener != null) {
                        binder = listener.asBinder ();
                    }
                    data.writeStrongBinder (binder);
                    // Sent one way, so playText returns without waiting for playback. Its progress
                    // cannot be seen from this return and arrives, if at all, through the listener
                    // binder.
                    this.mRemote.transact (TRANSACTION_playText, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void playTone(String tone, IToneListener listener) throws RemoteException {
                IBinder binder = null;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (tone);
                    if (listener != null) {
                        binder = listener.asBinder ();
                    }
                    data.writeStrongBinder (binder);
                    this.mRemote.transact (TRANSACTION_playTone, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void stopTTS() throws RemoteException {
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    this.mRemote.transact (TRANSACTION_stopTTS, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void setRecognizeMode(boolean enabled) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    if (enabled) {
                        // A true value is encoded as 1 through this constant, while false stays 0.
                        // The Stub treats any nonzero int as true.
                        value = Stub.TRANSACTION_registerCallBack;
                    }
                    data.writeInt(value);
                    this.mRemote.transact (TRANSACTION_setRecognizeMode, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void setASREnabled(boolean enabled) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);

                    if (enabled) {
                        value = Stub.TRANSACTION_registerCallBack;
                    }
                    data.writeInt (value);
                    this.mRemote.transact (TRANSACTION_setASREnabled, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void setRecognizable(boolean recognizable) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);

                    if (recognizable) {
                        value = Stub.TRANSACTION_registerCallBack;
                    }
                    data.writeInt (value);
                    this.mRemote.transact (TRANSACTION_setRecognizable, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void queryByText(String text) throws RemoteException {
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);

                    data.writeString (text);
                    this.mRemote.transact (TRANSACTION_queryByText, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void getActiveAsk(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);

                    data.writeString (first);
                    data.writeString (second);
                    // The Stub reads the two strings back with readString in the same order, first
                    // and then second.
                    this.mRemote.transact (TRANSACTION_getActiveAsk, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void setExceptionIsClosed(boolean closed) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    if (closed) {
                        value = Stub.TRANSACTION_registerCallBack;
                    }
                    data.writeInt (value);
                    this.mRemote.transact (TRANSACTION_setExceptionIsClosed, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void cancleAudioOperation() throws RemoteException {
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    this.mRemote.transact (TRANSACTION_cancleAudioOperation, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void setWakeupHintClosed(boolean closed) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    if (closed) {
                        value = Stub.TRANSACTION_registerCallBack;
                    }
                    data.writeInt (value);
                    this.mRemote.transact (TRANSACTION_setWakeupHintClosed, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void setAngleCenterRange(float first, float second) throws RemoteException {
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    // The Stub reads both floats with readFloat in this order, so swapping these
                    // writes would swap the two arguments on the service side.
                    data.writeFloat (first);
                    data.writeFloat (second);
                    this.mRemote.transact (TRANSACTION_setAngleCenterRange, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void BIReport(String event, Map params) throws RemoteException {
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (event);
                    // writeMap accepts a null map and any value type a Parcel can write. An
                    // unsupported value type makes writeMap throw before the transaction is sent,
                    // and the finally block still recycles the Parcel.
                    data.writeMap (params);
                    this.mRemote.transact (TRANSACTION_BIReport, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public void setTTSParams(String name, int value) throws RemoteException {
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (name);
                    data.writeInt (value);
                    this.mRemote.transact (TRANSACTION_setTTSParams, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            public void setMultipleModeEnable(boolean enabled) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    if (enabled) {
                        value = Stub.TRANSACTION_registerCallBack;
                    }
                    data.writeInt (value);
                    this.mRemote.transact (TRANSACTION_setMultipleModeEnable, data, (Parcel) null,
                            TRANSACTION_registerCallBack);
                } finally {
                    data.recycle ();
                }
            }

            @Override
            public int setCustomizeWakeUpWord(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain ();
                Parcel reply = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (first);
                    data.writeString (second);
                    data.writeString (third);
                    // Flags 0 make this a blocking call that waits for the Stub to fill the reply
                    // Parcel.
                    this.mRemote.transact (TRANSACTION_setCustomizeWakeUpWord, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply. This must be read
                    // before the int, because the Stub writes the no-exception marker first.
                    reply.readException ();
                    return reply.readInt ();
                } finally {
                    // Both parcels are recycled in finally, after the return value has already
                    // been read out.
                    reply.recycle ();
                    data.recycle ();
                }
            }

            public int closeCustomizeWakeUpWord() throws RemoteException {
                Parcel data = Parcel.obtain ();
                Parcel reply = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    this.mRemote.transact (TRANSACTION_closeCustomizeWakeUpWord, data, reply, 0);
                    reply.readException ();
                    int readInt = reply.readInt ();
                    reply.recycle ();
                    data.recycle ();
                    return readInt;
                } catch (Throwable t) {
                    reply.recycle ();
                    data.recycle ();
                    throw t;
                }
            }

            public int getPinYinScore(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain ();
                Parcel reply = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (first);
                    data.writeString (second);
                    this.mRemote.transact (TRANSACTION_getPinYinScore, data, reply, 0);
                    reply.readException ();
                    // The int is copied out before the reply is recycled, because a recycled
                    // Parcel can be handed to other callers.
                    int readInt = reply.readInt ();
                    reply.recycle ();
                    data.recycle ();
                    return readInt;
                } catch (Throwable t) {
                    reply.recycle ();
                    data.recycle ();
                    throw t;
                }
            }

            public String queryPinYinFromChinese(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (text);
                    this.mRemote.transact (TRANSACTION_queryPinYinFromChinese, data, reply, 0);
                    reply.readException ();
                    // readString yields null when the service returned a null string.
                    String readString = reply.readString ();
                    reply.recycle ();
                    data.recycle ();
                    return readString;
                } catch (Throwable t) {
                    reply.recycle ();
                    data.recycle ();
                    throw t;
                }
            }

            public String queryPinYinMappingTable(String text) throws RemoteException {
                Parcel data = Parcel.obtain ();
                Parcel reply = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    data.writeString (text);
                    this.mRemote.transact ((int) TRANSACTION_queryPinYinMappingTable, data, reply, 0);
                    reply.readException ();
                    String readString = reply.readString ();
                    reply.recycle ();
                    data.recycle ();
                    return readString;
                } catch (Throwable t) {
                    reply.recycle ();
                    data.recycle ();
                    throw t;
                }
            }

            @Override
            public String queryUserSetWakeUpWord() throws RemoteException {
                Parcel data = Parcel.obtain ();
                Parcel reply = Parcel.obtain ();
                try {
                    data.writeInterfaceToken (DESCRIPTOR);
                    // No arguments follow the token, and the reply carries only the exception
                    // marker and the string.
                    this.mRemote.transact (TRANSACTION_queryUserSetWakeUpWord, data, reply, 0);
                    reply.readException ();
                    String readString = reply.readString ();
                    reply.recycle ();
                    data.recycle ();
                    return readString;
                } catch (Throwable t) {
                    reply.recycle ();
                    data.recycle ();
                    throw t;
                }
            }
        }
    }
}
