/*
 * Loads a page of hospitals, sorted by name and filtered by a search query, without a session.
 * Instead it reads the user-creation token from UserPreferences on every run() call and passes it
 * to the Hospitals source, failing at once when the token is absent. The backend single is shaped
 * through an a_2 stage and a SingleChain stage into a list of HospitalModel.
 */
package uk.co.lanridor.usecase.hospital;

import com.ixtalia.preferences.UserPreferences;

import dispatch.MultiFunction;

import java.util.List;

import resend.ResendConfig;

import mq.a_2;

import chain.SingleChain;

import uk.co.lanridor.data.model.backend.hospitals.HospitalEntity;
import uk.co.lanridor.data.model.ui.HospitalModel;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.hospitals.Hospitals;

import zp.m_2;
import zp.l_2;
import zp.t_2;

public class LoadHospitalsBeforeLoginUseCase {
  private static final String SORT = "name";
  private final Hospitals hospitals;
  private final UserPreferences localPreferences;

  public LoadHospitalsBeforeLoginUseCase(Hospitals hospitals, UserPreferences userPreferences) {
    this.hospitals = hospitals;
    this.localPreferences = userPreferences;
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

  public t_2<List<HospitalModel>> run(int offset, int limit, String searchQuery) {
    // Read on each call rather than at construction, so a token stored after this object was
    // created is still used.
    String userCreationToken = this.localPreferences.getUserCreationToken();
    // The IllegalStateException is thrown synchronously from run(), before any single exists, so
    // callers must handle it at call time rather than as a stream error.
    if (userCreationToken == null) {
      throw new IllegalStateException("LoadHospitalsBeforeLoginUseCase shouldn't be used with null user_creation_token");
    }
    // Same Hospitals.get overload as LoadHospitalsUseCase, which passes null where this passes the
    // token.
    t_2<GetListResponse<HospitalEntity>> single = this.hospitals.get(offset, limit, SORT, searchQuery, userCreationToken);
    a_2 operator = new a_2(2, single, new ResendConfig(29));
    // MultiFunction(0) is the same final stage LoadHospitalsUseCase applies.
    return new SingleChain(operator, new MultiFunction(0), 1).toSingle();
  }

  /**
   * Unchecked cast lets checked exceptions escape undeclared and unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
