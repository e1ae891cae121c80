/*
 * Loads a page of hospitals sorted by name, taking offset, limit and search query from a
 * LoadHospitalsParams object. It calls the same Hospitals.get overload as the before-login variant
 * but passes null instead of a user-creation token. The response is shaped through an a_2 stage
 * and a SingleChain stage into a list of HospitalModel.
 */
package uk.co.lanridor.usecase.hospital;

import java.util.List;

import dispatch.MultiFunction;

import mq.a_2;

import chain.SingleChain;

import uk.co.lanridor.data.model.backend.hospitals.HospitalEntity;
import uk.co.lanridor.data.model.ui.HospitalModel;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.hospitals.Hospitals;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.m_2;
import zp.l_2;
import zp.t_2;

public class LoadHospitalsUseCase extends BaseSessionSingleUseCase<LoadHospitalsParams, List<HospitalModel>> {
  private static final String SORT = "name";
  private final Hospitals hospitals;

  public LoadHospitalsUseCase(KeepSessionUseCase keepSessionUseCase, Hospitals hospitals) {
    super(keepSessionUseCase);
    this.hospitals = hospitals;
  }

  // Rethrows checked exceptions from the mapping without declaring them
  public static m_2 mapResults(GetListResponse getListResponse) {
    // Delegating lets wrapResults declare throws Exception while mapResults declares nothing.
    try {
      return wrapResults(getListResponse);
    } catch (Throwable throwable) {
      // rethrow always throws, so this line only ends the catch block.
      throw rethrow(throwable);
    }
  }

  private static m_2 wrapResults(GetListResponse getListResponse) throws Exception {
    return l_2.b((List) getListResponse.getResults());
  }

  @Override // uk.co.lanridor.usecase.BaseSessionSingleUseCase
  public t_2<List<HospitalModel>> build(LoadHospitalsParams loadHospitalsParams) {
    // A null params object throws NullPointerException at the first getter; the trailing null sits
    // where the before-login use case passes its stored token.
    t_2<GetListResponse<HospitalEntity>> single = this.hospitals.get(loadHospitalsParams.getOffset(), loadHospitalsParams.getLimit(), SORT,
        loadHospitalsParams.getSearchQuery(), null);
    // The first stage takes MultiFunction(1) where the other hospital loaders pass a ResendConfig;
    // the final MultiFunction(0) stage matches LoadHospitalsBeforeLoginUseCase.
    a_2 operator = new a_2(2, single, new MultiFunction(1));
    return new SingleChain(operator, new MultiFunction(0), 1).toSingle();
  }

  /**
   * Unchecked cast lets checked exceptions escape undeclared and unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
