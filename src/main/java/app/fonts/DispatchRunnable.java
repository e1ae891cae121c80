/*
 * A single Runnable that performs one of several small callbacks, picked by the kind fixed at
 * construction. The choices are: notify a listener held in a DispatchHolder payload, call o0 on a
 * RecyclerView or on a picker's L field, update a ViewUpdater, report ready or error to a list of
 * callbacks, or pass arg to an ItemListener. The runtime type of target must match kind, or run
 * throws ClassCastException. The list constructor always uses kind 4, while the general
 * constructor accepts any kind.
 */
package app.fonts;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch7.DispatchHolder;
import fingerprint.Callback;
import ba.Handle;
import dd.ViewUpdater;
import t4.Listener;
import ye.ItemListener;
import yi.PinHasher;

public final class DispatchRunnable implements java.lang.Runnable {
    // Selects which kind of target run() works on and what it does with arg.
    public final int kind;

    public final Object target;
    public final int arg;

    public DispatchRunnable(List initCallbacks, int code, Throwable t) {
        this.kind = 4;
        PinHasher.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        // Copying the list means later changes to the caller's list do not change which callbacks
        // run.
        this.target = new ArrayList<>(initCallbacks);
        this.arg = code;
    }

    public DispatchRunnable(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(int arg, Handle view) {
        this.kind = 1;
        this.arg = arg;
        this.target = view;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                Listener listener = (Listener) ((DispatchHolder) this.target).payload;
                // A null payload makes this kind a no-op instead of throwing.
                if (listener != null) {
                    listener.onEvent(this.arg);
                }
                return;
            }
            case 1: {
                ((RecyclerView) this.target).o0(this.arg);
                return;
            }
            case 2: {
                com.google.android.material.datepicker.l_2 picker = (com.google.android.material.datepicker.l_2) this.target;
                picker.L.o0(this.arg);
                return;
            }
            case 3: {
                ViewUpdater updater = (ViewUpdater) this.target;
                updater.update(this.arg);
                return;
            }
            case 4: {
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int state = this.arg;
                // Only arg 1 means ready. With two callbacks, arg 1 calls onReady on both, while
                // arg 0 or arg 2 calls onError on both.
                if (state != 1) {
                    for (int i = 0; i < size; i++) {
                        ((Callback) arrayList.get(i)).onError();
                    }
                    return;
                } else {
                    for (int i = 0; i < size; i++) {
                        ((Callback) arrayList.get(i)).onReady();
                    }
                    return;
                }
            }
            // Every kind outside 0 to 4, for example 5, lands here and casts target to
            // ItemListener.
            default:
                ((ItemListener) this.target).onItem(this.arg);
                return;
        }
    }
}
