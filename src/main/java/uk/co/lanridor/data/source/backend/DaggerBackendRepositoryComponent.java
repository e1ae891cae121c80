/*
 * Builds the BackendRepositoryComponent from one BackendRepositoryModule: builder() gives a
 * Builder, backendRepositoryModule sets the module, and build checks it and creates
 * BackendRepositoryComponentImpl. The impl keeps no providers or cached values. Each accessor
 * calls the matching BackendRepositoryModule factory's static method, so every request goes back
 * to the module and through its check.
 */
package uk.co.lanridor.data.source.backend;

import java.util.Objects;

import checks.ProvisionChecks;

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

public final class DaggerBackendRepositoryComponent {
  /**
   * The constructor is private and empty, so this outer class serves only as a holder for
   * builder() and the nested types.
   */
  private DaggerBackendRepositoryComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until backendRepositoryModule is called; a second call replaces the first module.
     */
    private BackendRepositoryModule backendRepositoryModule;

    private Builder() {
    }

    public Builder backendRepositoryModule(BackendRepositoryModule backendRepositoryModule) {
      // Objects.requireNonNull throws NullPointerException here, so a null module fails at the
      // setter and the field is never set to null through it.
      this.backendRepositoryModule = Objects.requireNonNull(backendRepositoryModule);
      return this;
    }

    public BackendRepositoryComponent build() {
      // The check runs before construction; if the setter was never called, the field is still
      // null when checkBuilderRequirement receives it.
      checkBuilderRequirements();
      return new BackendRepositoryComponentImpl(backendRepositoryModule);
    }

    private void checkBuilderRequirements() {
      ProvisionChecks.checkBuilderRequirement(BackendRepositoryModule.class, backendRepositoryModule);
    }
  }

  public static final class BackendRepositoryComponentImpl implements BackendRepositoryComponent {
    /**
     * This one module is the only dependency of every accessor below.
     */
    private final BackendRepositoryModule backendRepositoryModule;

    private final BackendRepositoryComponentImpl backendRepositoryComponentImpl = this;

    /**
     * Stores the module without a null check of its own; build is the path that checks the module
     * first.
     */
    public BackendRepositoryComponentImpl(BackendRepositoryModule backendRepositoryModule) {
      this.backendRepositoryModule = backendRepositoryModule;
    }

    /**
     * Calls the static factory method rather than a factory instance, so no provider objects are
     * made and each call reaches the module afresh.
     */
    @Override
    public Retrofit commonRetrofit() {
      return BackendRepositoryModule_CommonRetrofitFactory.commonRetrofit(backendRepositoryModule);
    }

    @Override
    public Retrofit wherebyRetrofit() {
      return BackendRepositoryModule_WherebyRetrofitFactory.wherebyRetrofit(backendRepositoryModule);
    }

    @Override
    public Auth auth() {
      return BackendRepositoryModule_AuthFactory.auth(backendRepositoryModule);
    }

    @Override
    public Cards cards() {
      return BackendRepositoryModule_CardsFactory.cards(backendRepositoryModule);
    }

    @Override
    public ChatRoom chatRoom() {
      return BackendRepositoryModule_ChatRoomFactory.chatRoom(backendRepositoryModule);
    }

    @Override
    public Hospitals hospitals() {
      return BackendRepositoryModule_HospitalsFactory.hospitals(backendRepositoryModule);
    }

    @Override
    public Images images() {
      return BackendRepositoryModule_ImagesFactory.images(backendRepositoryModule);
    }

    @Override
    public Login login() {
      return BackendRepositoryModule_LoginFactory.login(backendRepositoryModule);
    }

    @Override
    public Patients patients() {
      return BackendRepositoryModule_PatientsFactory.patients(backendRepositoryModule);
    }

    @Override
    public PicassoImages picassoImages() {
      return BackendRepositoryModule_PicassoImagesFactory.picassoImages(backendRepositoryModule);
    }

    @Override
    public Tasks tasks() {
      return BackendRepositoryModule_TasksFactory.tasks(backendRepositoryModule);
    }

    @Override
    public Teams teams() {
      return BackendRepositoryModule_TeamsFactory.teams(backendRepositoryModule);
    }

    @Override
    public Undo undo() {
      return BackendRepositoryModule_UndoFactory.undo(backendRepositoryModule);
    }

    @Override
    public Users users() {
      return BackendRepositoryModule_UsersFactory.users(backendRepositoryModule);
    }
  }
}
