/*
 * Owns one BackendRepository created from an Android Context and exposes its Retrofit instances
 * and service objects, one method per type; the BackendRepositoryModule factories call these
 * methods. The repository is built once in the constructor and held in a final field, so every
 * accessor reads from that same repository.
 */
package uk.co.lanridor.data.source.backend;

import android.content.Context;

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

public class BackendRepositoryModule {
  private final BackendRepository backendRepository;

  public BackendRepositoryModule(Context context) {
    // createBackendRepository is public and non-final, so a subclass can override it to supply a
    // different repository; that override runs here, inside this constructor.
    this.backendRepository = createBackendRepository(context);
  }

  public BackendRepository createBackendRepository(Context context) {
    return new BackendRepository(context);
  }

  /**
   * Like the accessors below, this forwards straight to the repository and caches nothing itself;
   * whether repeated calls return one object is up to BackendRepository.
   */
  public Retrofit commonRetrofit() {
    return backendRepository.commonRetrofit();
  }

  public Retrofit wherebyRetrofit() {
    return backendRepository.wherebyRetrofit();
  }

  public Auth auth() {
    return backendRepository.auth();
  }

  public Cards cards() {
    return backendRepository.cards();
  }

  public ChatRoom chatRoom() {
    return backendRepository.chatRoom();
  }

  public Hospitals hospitals() {
    return backendRepository.hospitals();
  }

  public Images images() {
    return backendRepository.images();
  }

  public Login login() {
    return backendRepository.login();
  }

  public Patients patients() {
    return backendRepository.patients();
  }

  public PicassoImages picassoImages() {
    return backendRepository.picassoImages();
  }

  public Tasks tasks() {
    return backendRepository.tasks();
  }

  public Teams teams() {
    return backendRepository.teams();
  }

  public Undo undo() {
    return backendRepository.undo();
  }

  public Users users() {
    return backendRepository.users();
  }
}
