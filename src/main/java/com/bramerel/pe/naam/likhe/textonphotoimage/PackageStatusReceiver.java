/*
 * Handles Play Store install-referrer broadcasts: the first one seen stores its arrival time and
 * its "referrer" extra in the default shared preferences, and every valid one then posts a local
 * "ACTION_UPDATE_DATA" broadcast. The local broadcast is queued by working directly on
 * LocalBroadcastManager's fields while holding the same mReceivers lock that SplashAct takes when
 * it registers and removes its SplashReceiver, so matching never sees a half-changed table. A null
 * intent, a different action or missing extras only log an error. A static helper separately
 * DES-decrypts a Base64 string and returns "" when decryption fails.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PackageStatusReceiver extends BroadcastReceiver {
    @SuppressLint("TrulyRandom")
    public static String decryptValue() {
        try {
            DESKeySpec dESKeySpec = new DESKeySpec("".getBytes("UTF8"));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey generateSecret = secretKeyFactory.generateSecret(dESKeySpec);
            byte[] decode = Base64.decode("", 0);
            Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE; the bare "DES" transformation leaves mode and padding
            // to the provider's defaults.
            instance.init(2, generateSecret);
            return new String(instance.doFinal(decode));
        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException |
                 NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException |
                 IllegalBlockSizeException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message;
        if (intent == null) {
            message = "Intent is null";
        } else if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            message = "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + intent.getAction();
        } else {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                // Both keys are written only when absent, so the first referrer's time and data
                // are kept and later broadcasts leave them unchanged.
                long currentTimeMillis = new Date().getTime();
                SharedPreferences referrerPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                if (!referrerPrefs.contains("REFERRER_DATE")) {
                    referrerPrefs.edit().putLong("REFERRER_DATE", currentTimeMillis).apply();
                }
                // The extra is cast to String, so a value of another type throws
                // ClassCastException here.
                String referrerData = (String) extras.get("referrer");
                if (!referrerPrefs.contains("REFERRER_DATA")) {
                    referrerPrefs.edit().putString("REFERRER_DATA", referrerData).apply();
                }
                // Dispatch ACTION_UPDATE_DATA to the receivers registered in-process
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
                // The intent carries only an action, with no data, type or categories.
                Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
                synchronized (broadcastManager.mReceivers) {
                    String action = updateIntent.getAction();
                    String type = updateIntent.resolveTypeIfNeeded(broadcastManager.mAppContext.getContentResolver());
                    Uri data = updateIntent.getData();
                    String scheme = updateIntent.getScheme();
                    Set<String> categories = updateIntent.getCategories();
                    // The intent was created without flags, so debug is false here and each
                    // logging branch is skipped.
                    boolean debug = (updateIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                    if (debug) {
                        Log.v("LocalBroadcastManager",
                                "Resolving type " + type + " scheme " + scheme + " of intent " + updateIntent);
                    }
                    // Null when no receiver is currently registered for the action, for example
                    // while SplashAct is paused; then nothing is queued.
                    ArrayList<LocalBroadcastManager.ReceiverRecord> entries = broadcastManager.mActions.get(updateIntent.getAction());
                    if (entries != null) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "Action list: " + entries);
                        }
                        ArrayList<LocalBroadcastManager.ReceiverRecord> matchedRecords = null;
                        for (int index = 0; index < entries.size(); index++) {
                            LocalBroadcastManager.ReceiverRecord record = entries.get(index);
                            if (debug) {
                                Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
                            }
                            // broadcasting marks a record already collected in this pass so the
                            // same record is not added twice; it is reset below.
                            if (record.broadcasting) {
                                if (debug) {
                                    Log.v("LocalBroadcastManager", "  Filter's target already added");
                                }
                            } else {
                                // A negative result is one of IntentFilter's NO_MATCH_* codes;
                                // zero or more counts as a match.
                                int match = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                                if (match >= 0) {
                                    if (debug) {
                                        Log.v("LocalBroadcastManager",
                                                "  Filter matched!  match=0x" + Integer.toHexString(match));
                                    }
                                    if (matchedRecords == null) {
                                        matchedRecords = new ArrayList<>();
                                    }
                                    matchedRecords.add(record);
                                    record.broadcasting = true;
                                } else if (debug) {
                                    Log.v("LocalBroadcastManager",
                                            "  Filter did not match: " + (match != IntentFilter.NO_MATCH_CATEGORY
                                            ? match != IntentFilter.NO_MATCH_ACTION
                                            ? match != IntentFilter.NO_MATCH_DATA ? match != IntentFilter.NO_MATCH_TYPE ? "unknown reason" : "type" : "data" : "action"
                                            : "category"));
                                }
                            }
                        }
                        if (matchedRecords != null) {
                            for (int index = 0; index < matchedRecords.size(); index++) {
                                // Clearing the flags lets these records match again on the next
                                // broadcast.
                                matchedRecords.get(index).broadcasting = false;
                            }
                            // Delivery is deferred: the record is queued and handed out later by
                            // the manager's handler, not called from here.
                            broadcastManager.mPendingBroadcasts.add(new LocalBroadcastManager.BroadcastRecord(updateIntent, matchedRecords));
                            // Message 1 is sent only when none is already queued, so at most one
                            // such message waits in the handler's queue.
                            if (!broadcastManager.mHandler.hasMessages(1)) {
                                broadcastManager.mHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                    // Returning here skips the error log, even when no receiver matched.
                    return;
                }
            }
            // Reached only when the referrer intent has no extras.
            message = "No data in intent";
        }
        Log.e("ReferrerReceiver", message);
    }
}
