/*
 * Writes a changed patient back through Patients.put, keyed by the model's own id, and maps the
 * returned PatientEntity back to a PatientModel for the caller.
 */
package uk.co.lanridor.usecase.patients;

import com.ixtalia.api.common.model.patient.PatientEntity;
import com.ixtalia.api.common.model.patient.PatientModel;

import oq.e_2;

import uk.co.lanridor.data.source.backend.patients.Patients;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class UpdatePatientUseCase extends BaseSessionSingleUseCase<PatientModel, PatientModel> {

  private final Patients patients;

  public UpdatePatientUseCase(KeepSessionUseCase useCase, Patients patients) {
    super(useCase);
    this.patients = patients;
  }

  /**
   * A null model fails with NullPointerException at getId; the id is sent separately from the
   * entity that PatientEntity.from builds from the same model.
   */
  @Override
  public t_2<PatientModel> build(PatientModel parameter) {
    // the last argument 1 selects a plain mapping of the returned value
    return new e_2<>(patients.put(parameter.getId(), PatientEntity.from(parameter)), PatientEntity::to, 1);
  }
}
