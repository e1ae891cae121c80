package uk.co.lanridor.data.source.backend.undo;

import p20.p_2;
import p20.s_2;

import zp.b_2;

public interface Undo {

    /**
     * The {token} placeholder in the path and the parameter annotation key must stay identical.
     */
    @p_2("api/v4/undo/{token}")
    b_2 putUndo(@s_2("token") String token);
}
