package network.providers;

import function.Factory;

import http.Scope2;

import app.util2.ImageApi;

import remote.api.MeetingApi;
import remote.api.SmsApi;

import uk.co.lanridor.data.pagers.remote.PagersApiService;

import session.Session;

/**
 * Produces a new API object on each invoke, chosen by the index given at construction. Index 0
 * gives ProvidersApi, 1 ImageApi, 2 the pagers service through PagersApiService, 3 SmsApi and 4
 * MeetingApi. This factory keeps no result, so each call asks the scope again.
 */
public final class ProviderFactory implements Factory {

    public final int i;
    public final Scope2 scope;

    public ProviderFactory (Scope2 daggerScope, int constructionSite)
    {
        i = constructionSite;
        scope = daggerScope;
    }

    @Override
    public final Object invoke() {
        switch (i)
        {
            case 0:
                return (ProvidersApi) scope.create(ProvidersApi.class);
            case 1:
                return (ImageApi) scope.create(ImageApi.class);
            case 2:
                // Unlike the other cases, this one hands the scope to a builder instead of calling
                // create directly.
                return PagersApiService.createRetrofitService(scope);
            case 3:
                return (SmsApi) scope.create(SmsApi.class);
            case 4:
                return (MeetingApi) scope.create(MeetingApi.class);

            default:
                // Every other index, for example 5 or -1, creates Session.
                return (Session) scope.create(Session.class);

        }
    }
}
