package com.ixtalia.advice.chat.data.remote;

import k20.q0_2;

import or.a_2;

public final class ChatApiServiceProvider implements a_2 {
    public final q0_2 scope;

    public ChatApiServiceProvider(q0_2 scope) {
        this.scope = scope;
    }

    /**
     * Each call asks the scope for an TelneRixApi; nothing is cached here.
     */
    @Override
    public final Object invoke() {
        return (TelneRixApi) this.scope.b(TelneRixApi.class);
    }
}
