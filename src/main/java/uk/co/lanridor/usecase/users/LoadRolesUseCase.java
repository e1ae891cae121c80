/*
 * Loads the role list from the Users source and converts the entries to RoleModel objects,
 * chaining two ResultMapper kinds in run.
 */
package uk.co.lanridor.usecase.users;

import java.util.List;

import nq.u_2;

import mq.a_2;

import uk.co.lanridor.data.model.backend.users.RoleEntity;
import uk.co.lanridor.data.model.ui.RoleModel;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.teams.ResultMapper;

import zp.m_2;
import zp.l_2;
import zp.t_2;

public class LoadRolesUseCase {

  private final Users users;

  public LoadRolesUseCase(Users users) {
    this.users = users;
  }

  /**
   * The response goes through the kind-12 mapper, which calls toRoleList, and then through the
   * kind-13 mapper. Because of its cast, the kind-13 mapper must receive single RoleEntity values.
   * Unlike several use cases here, this one has no keep-session dependency.
   */
  public t_2<List<RoleModel>> run() {
    t_2<GetListResponse<RoleEntity>> roles = users.getRoles();
    ResultMapper toRoleList = new ResultMapper(12);
    a_2 roleEntities = new a_2(2, roles, toRoleList);
    ResultMapper toRoleModel = new ResultMapper(13);
    return new u_2(roleEntities, toRoleModel, 1).j();
  }

  /**
   * Called through the kind-12 ResultMapper; it reads only getResults from the response.
   */
  public static m_2 toRoleList(GetListResponse<RoleEntity> getListResponse) {
    return l_2.b((List) getListResponse.getResults());
  }
}
