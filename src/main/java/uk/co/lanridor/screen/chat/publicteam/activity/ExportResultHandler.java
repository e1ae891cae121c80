/*
 * Turns an export result into feedback on the advice chat view held in state. The result is
 * compared by equals against the two singleton outcomes, so the order of the checks decides which
 * branch runs.
 */
package uk.co.lanridor.screen.chat.publicteam.activity;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ixtalia.advice.chat.domain.usecase.ExportTelneRixUseCase;

import components.AppComponentHolder;
import app.telnerix.result.ExportTelneRixCancelled;
import app.telnerix.result.ExportTelneRixDismissed;
import app.telnerix.result.ExportTelneRixResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.lanridor.R;

public final class ExportResultHandler implements Function1<ExportTelneRixResult, Unit> {
    public final AppComponentHolder state;

    public ExportResultHandler(
            AppComponentHolder state
    ) {
        this.state = state;
    }

    @Override
    public Unit invoke(
            ExportTelneRixResult result
    ) {
        ChatAdviceActivity.ChatAdviceView view = (ChatAdviceActivity.ChatAdviceView) state.view;
        // Dismissed is the success path: it hides progress and shows a long snackbar with the
        // advice_export_success_dialog text.
        if (result.equals(ExportTelneRixDismissed.INSTANCE)) {
            view.progress.setVisibility(View.GONE);
            Activity context = view.activity;
            Snackbar.make(
                    view.rootView,
                    context.getString(R.string.advice_export_success_dialog),
                    Snackbar.LENGTH_LONG
            ).show();
        } else if (result.equals(ExportTelneRixCancelled.INSTANCE)) {
            // Cancelled is passed to showError with a null throwable.
            view.showError(null);
        } else {
            // Any result that is neither singleton must be an ErrorUnknown. Any other type throws
            // ClassCastException here, and its throwable is what showError receives.
            view.showError(((ExportTelneRixUseCase.Result.ErrorUnknown) result).getThrowable());
        }
        return null;
    }
}
