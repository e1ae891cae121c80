/*
 * Declares the fourteen accessors the backend graph exposes: two Retrofit instances and twelve
 * service objects. DaggerBackendRepositoryComponent.BackendRepositoryComponentImpl implements it
 * by sending each call to the matching BackendRepositoryModule factory, which checks the result
 * before returning it. The builder in DaggerBackendRepositoryComponent produces such an instance
 * once a module is set.
 */
package uk.co.lanridor.data.source.backend;

import retrofit2.Retrofit;

import uk.co.lanridor.data.source.backend.auth.Auth;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom;
import uk.co.lanridor.data.source.backend.hospitals.Hospitals;
import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.data.source.backend.images.PicassoImages;
import uk.co.lanridor.data.source.backend.login.Login;
import uk.co.lanridor.data.source.backend.patients.Patients;
import uk.co.lanridor.data.source.backend.tasks.Tasks;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.data.source.backend.undo.Undo;
import uk.co.lanridor.data.source.backend.users.Users;

public interface BackendRepositoryComponent {
  /**
   * commonRetrofit and wherebyRetrofit share the type Retrofit, so callers can tell them apart only
   * by method name.
   */
  Retrofit commonRetrofit();

  Retrofit wherebyRetrofit();

  Auth auth();

  Cards cards();

  ChatRoom chatRoom();

  Hospitals hospitals();

  Images images();

  Login login();

  Patients patients();

  PicassoImages picassoImages();

  Tasks tasks();

  Teams teams();

  Undo undo();

  Users users();
}
