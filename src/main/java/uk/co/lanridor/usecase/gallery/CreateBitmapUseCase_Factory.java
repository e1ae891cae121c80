/*
 * Produces CreateBitmapUseCase instances from an Android Context supplied by an injected provider;
 * get() resolves the context and constructs through newInstance.
 */
package uk.co.lanridor.usecase.gallery;

import android.content.Context;

import inject.Provider2;

public final class CreateBitmapUseCase_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private CreateBitmapUseCase_Factory(Provider2 provider) {
    this.contextProvider = provider;
  }

  public static CreateBitmapUseCase_Factory create(Provider2 provider) {
    return new CreateBitmapUseCase_Factory(provider);
  }

  public static CreateBitmapUseCase newInstance(Context context) {
    return new CreateBitmapUseCase(context);
  }

  @Override // inject.Provider2
  public CreateBitmapUseCase get() {
    // A new use case is created on each call, holding whichever Context the provider returns at
    // that moment.
    return newInstance((Context) this.contextProvider.get());
  }
}
