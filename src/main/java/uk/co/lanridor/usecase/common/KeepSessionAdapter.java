/*
 * Adapts a KeepSessionUseCase to two callback interfaces. apply casts its argument to MimAuthData
 * and hands it to KeepSessionUseCase.handleAuthData, and run calls onKeepSessionComplete, both on
 * the wrapped instance.
 */
package uk.co.lanridor.usecase.common;

import app.util.source.MimAuthData;

import functional.Action;
import functional.Function2;

public final class KeepSessionAdapter implements Function2, Action {

  public final KeepSessionUseCase keepSessionUseCase;

  public KeepSessionAdapter(KeepSessionUseCase keepSessionUseCase) {
    this.keepSessionUseCase = keepSessionUseCase;
  }

  @Override
  public Object apply(Object o) {
    return KeepSessionUseCase.handleAuthData(keepSessionUseCase, (MimAuthData) o);
  }

  @Override
  public void run() {
    KeepSessionUseCase.onKeepSessionComplete(keepSessionUseCase);
  }
}
