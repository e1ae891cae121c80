/*
 * Sends an undo request for a given id through the Undo backend source. It is a
 * BaseSessionCompletableUseCase constructed with the keep-session use case.
 */
package uk.co.lanridor.usecase.undo;

import app.log.Logger2;

import app.cache.ListenerRegistry;

import uk.co.lanridor.data.source.backend.undo.Undo;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

public class UndoUseCase extends BaseSessionCompletableUseCase<String> {

  private static final String TAG = "UndoUseCase";

  private final Undo undo;

  public UndoUseCase(KeepSessionUseCase keepSessionUseCase, Undo undo) {
    super(keepSessionUseCase);
    this.undo = undo;
  }

  /**
   * Logs at priority 4 on every build call, then returns the result of putUndo for the id
   * unchanged.
   */
  @Override
  public b_2 build(String id) {
    Logger2 logger = ListenerRegistry.defaultListener;
    logger.tag(TAG);
    logger.log(4, null, "run");
    return undo.putUndo(id);
  }
}
