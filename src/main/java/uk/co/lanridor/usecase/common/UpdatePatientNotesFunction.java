/*
 * Adapts one Kotlin one-argument function to two local-removal callbacks of
 * UpdatePatientNotesFromLocalUseCase. The integer fixed at construction picks the callback, and
 * invoke() casts its argument to the type that callback expects.
 */
package uk.co.lanridor.usecase.common;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.patient.PatientModel;

import kotlin.jvm.functions.Function1;

public final class UpdatePatientNotesFunction implements Function1 {
  // Selects which use case callback invoke() forwards to
  public final int operation;
  public final UpdatePatientNotesFromLocalUseCase useCase;

  public UpdatePatientNotesFunction(UpdatePatientNotesFromLocalUseCase updatePatientNotesFromLocalUseCase, int i) {
    this.operation = i;
    this.useCase = updatePatientNotesFromLocalUseCase;
  }

  @Override // functions.Function1
  public final Object invoke(Object obj) {
    switch (this.operation) {
      case 0:
        return UpdatePatientNotesFromLocalUseCase.removePatientLocally(this.useCase, (PatientModel) obj);
      // Every operation value other than 0 lands here, so the argument must then be a CardModel or
      // the cast throws ClassCastException.
      default:
        return UpdatePatientNotesFromLocalUseCase.removeCardLocally(this.useCase, (CardModel) obj);
    }
  }
}
