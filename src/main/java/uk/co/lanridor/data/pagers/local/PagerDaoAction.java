/*
 * Packages a PagerDao_Impl, a pager list and a switch value as one UnaryFunction, so a caller
 * holding only a coroutine continuation can run a pager transaction. invoke passes the dao, the
 * list and the continuation to a static PagerDao_Impl method.
 */
package uk.co.lanridor.data.pagers.local;

import java.util.List;

import coroutines.CoroutineContinuation;
import functions.UnaryFunction;

public final class PagerDaoAction implements UnaryFunction {
  // 0 runs the insert-or-replace transaction, any other value the delete transaction
  public final int switchId;

  public final PagerDao_Impl dao;

  public final List pagers;

  public PagerDaoAction(PagerDao_Impl dao, List pagers, int switchId) {
    this.switchId = switchId;
    this.dao = dao;
    this.pagers = pagers;
  }

  @Override
  public final Object invoke(Object continuation) {
    // For example, switchId 1 and switchId -1 both take the delete path.
    switch (this.switchId) {
      case 0: {
        return PagerDao_Impl.insertOrReplaceInTransaction(this.dao, this.pagers, (CoroutineContinuation) continuation);
      }
      default: {
        return PagerDao_Impl.deleteInTransaction(this.dao, this.pagers, (CoroutineContinuation) continuation);
      }
    }
  }
}
