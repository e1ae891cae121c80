package dispatch;

import uk.co.lanridor.screen.pinlock.confirm.RedesignedPinlockConfirmActivity;

/**
 * Delayed task picked by kind: 12 lets the confirm-PIN screen take digits again after a mismatch.
 */
public final class NameFieldBinding implements Runnable {
    public final int kind;
    public final Object target;

    public NameFieldBinding(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((RedesignedPinlockConfirmActivity) target).inputEnabled = true;
                break;
        }
    }
}
