/*
 * Loads one patient by Long id through Patients.get with the ward embedded, and maps the
 * PatientEntity result to a PatientModel through PatientEntity::to; the KeepSessionUseCase goes to
 * the superclass.
 */
package uk.co.lanridor.usecase.patients;

import com.ixtalia.api.common.model.patient.PatientEntity;
import com.ixtalia.api.common.model.patient.PatientModel;

import java.util.Collections;
import java.util.List;

import oq.e_2;

import uk.co.lanridor.data.source.backend.patients.Patients;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class LoadPatientUseCase extends BaseSessionSingleUseCase<Long, PatientModel> {

  private final Patients patients;
  /**
   * Built once and reused by every build call; singletonList is immutable, so adding another embed
   * means replacing this list.
   */
  private final List<String> embedList = Collections.singletonList("ward");

  public LoadPatientUseCase(KeepSessionUseCase useCase, Patients patients) {
    super(useCase);
    this.patients = patients;
  }

  @Override
  public t_2<PatientModel> build(Long parameter) {
    // the last argument 1 selects a plain mapping of the loaded value
    return new e_2<>(patients.get(parameter, embedList), PatientEntity::to, 1);
  }
}
