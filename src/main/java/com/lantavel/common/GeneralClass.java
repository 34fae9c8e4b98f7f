package com.lantavel.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Share and rate actions of the drawer and the More popup. Both take an application context, so
 * their activities start in a new task.
 */
public class GeneralClass {

    public static void doShare(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Try this photo keyboard: "
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(share, "Share via");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Opens the app's page in the store app, or the store's web page when no store app answers.
     */
    public static void doRate(Context context) {
        Intent rate = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        if (rate.resolveActivity(context.getPackageManager()) == null) {
            rate = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        }
        rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(rate);
    }
}
