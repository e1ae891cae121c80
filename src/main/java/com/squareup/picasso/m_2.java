package com.squareup.picasso;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcast receivers under this name; kind selects what a broadcast does. Kind 7 is a
 * screen's log-out receiver: the screen closes.
 */
public class m_2 extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target, boolean unused) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 7:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
