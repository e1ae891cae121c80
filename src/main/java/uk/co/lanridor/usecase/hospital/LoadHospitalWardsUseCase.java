/*
 * Loads wards of one hospital, fixed at construction, sorted by name, as a reactive single of
 * WardModel lists. build() takes only an integer, which it passes to the Hospitals source together
 * with the constant 40 and the sort key. The backend single then passes through an a_2 stage and a
 * SingleChain stage before being exposed through toSingle().
 */
package uk.co.lanridor.usecase.hospital;

import com.ixtalia.api.common.model.ward.WardEntity;
import com.ixtalia.api.common.model.ward.WardModel;

import java.util.List;

import resend.ResendConfig;

import mq.a_2;

import chain.SingleChain;

import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.hospitals.Hospitals;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.m_2;
import zp.l_2;
import zp.t_2;

public class LoadHospitalWardsUseCase extends BaseSessionSingleUseCase<Integer, List<WardModel>> {
  private static final String SORT = "name";
  private final Hospitals hospitals;
  private final long hospitalId;

  public LoadHospitalWardsUseCase(KeepSessionUseCase keepSessionUseCase, Hospitals hospitals, long hospitalId) {
    super(keepSessionUseCase);
    this.hospitals = hospitals;
    this.hospitalId = hospitalId;
  }

  // Rethrows checked exceptions from the mapping without declaring them
  public static m_2 mapResults(GetListResponse getListResponse) {
    // Delegating lets wrapResults declare throws Exception while mapResults itself declares
    // nothing.
    try {
      return wrapResults(getListResponse);
    } catch (Throwable throwable) {
      // Never completes normally, since rethrow always throws; the throw keyword only lets the
      // catch block end without a return.
      throw rethrow(throwable);
    }
  }

  private static m_2 wrapResults(GetListResponse getListResponse) throws Exception {
    return l_2.b((List) getListResponse.getResults());
  }

  @Override // uk.co.lanridor.usecase.BaseSessionSingleUseCase
  public t_2<List<WardModel>> build(Integer num) {
    // The Integer is unboxed here, so a null argument throws NullPointerException before any
    // request is built.
    t_2<GetListResponse<WardEntity>> single = this.hospitals.get(this.hospitalId, num.intValue(), 40, SORT);
    // Each stage is configured with a ResendConfig whose number is passed as it stands; the stage
    // order, backend single then a_2 then SingleChain, defines the emitted list.
    a_2 operator = new a_2(2, single, new ResendConfig(27));
    return new SingleChain(operator, new ResendConfig(28), 1).toSingle();
  }

  /**
   * The cast to the inferred type parameter is unchecked, so any Throwable, checked ones included,
   * escapes unwrapped and undeclared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
