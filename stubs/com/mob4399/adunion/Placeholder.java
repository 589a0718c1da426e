/*
 * Stand-in for the ad service SDK (not the real one): no network; each ad "loads" at once
 * with a plain placeholder view.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class Placeholder {

    /** A solid blue block with the word AD. */
    static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1565C0);
        view.setPadding(48, 48, 48, 48);
        return view;
    }

    /** Shows a full-screen ad; onClosed runs when the player closes it. */
    static void show(Activity activity, final Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onClosed.run();
            }
        });
        dialog.show();
    }
}
