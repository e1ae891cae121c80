/*
 * Holds three untyped values that it reads in two different ways. As a response handler it treats
 * them as a Context and an Intent. As a runnable it treats them as a presenter and a text passed
 * to retrySendWithPhoto.
 */
package telnerix;

import android.content.Context;
import android.content.Intent;

import actions.ActionLauncher;

import handlers.ResponseHandler;

import mapping.ResultMapper;

import measurement.MeasurementCallback;

import responses.ActionRunnable;
import responses.Response;

public final class AdviceActionRunnable implements ResponseHandler, ActionRunnable {

    public AdviceActionRunnable(Object contextSupplier, Object intentSupplier, boolean from) {
        this.context = contextSupplier;
        this.intent = intentSupplier;
        this.enabled = from;
    }

    @Override
    public Object onResponse(Response request) {
        final Context context = (Context) this.context;
        Intent intent = (Intent) this.intent;
        int statusCode = ((Integer) request.getCode()).intValue();

        // Every status other than 402 passes through unchanged; only 402 launches the action and
        // chains the two follow-up steps.
        if (statusCode != 402) {
            return request;
        }

        return ActionLauncher.create(context, intent, this.enabled)
                .then(new MeasurementCallback(0),
                        new ResultMapper(13));
    }

    @Override
    public void run() {
        // Each field must hold the type cast here when run is called; otherwise a
        // ClassCastException follows.
        SendMessageAdvicePresenter.retrySendWithPhoto((SendMessageAdvicePresenter) context, (String) intent, enabled);
    }

    public final Object context;
    public final Object intent;
    public final boolean enabled;
}
