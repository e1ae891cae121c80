/*
 * Creates a SaveToFileUseCase from an Android Context fetched from an injected provider each time
 * get() runs; newInstance offers the same construction without a provider.
 */
package uk.co.lanridor.usecase.files;

import android.content.Context;

import inject.Provider2;

public final class SaveToFileUseCase_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private SaveToFileUseCase_Factory(Provider2 provider) {
    this.contextProvider = provider;
  }

  public static SaveToFileUseCase_Factory create(Provider2 provider) {
    return new SaveToFileUseCase_Factory(provider);
  }

  public static SaveToFileUseCase newInstance(Context context) {
    return new SaveToFileUseCase(context);
  }

  @Override // inject.Provider2
  public SaveToFileUseCase get() {
    // Nothing is cached, so every get() yields a separate use case instance.
    return newInstance((Context) this.contextProvider.get());
  }
}
