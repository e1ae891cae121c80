package com.ixtalia.advice.chat.data.remote;

import app.changeaware.j;

import jp.b_2;

public final class ChatDataProviderFactory implements b_2 {
    public final j provider;

    public ChatDataProviderFactory(j provider) {
        this.provider = provider;
    }

    /**
     * Each call wraps the provider's value in a new TelneRixRemoteSource; that value must be an
     * TelneRixRemoteSource.
     */
    @Override
    public final Object get() {
        TelneRixRemoteSource source = (TelneRixRemoteSource) this.provider.get();
        return new TelneRixRemoteSource(source);
    }
}
