package observers;

import app.support.LinkHandler;
import app.support.SessionHandle;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import names.EventKey;

/* Is told each named value read: plain values, enum entries, class literals, nested and array values. */
public interface Observer {
    void onValueChanged(EventKey key, Object value);

    void onEvent(EventKey key, ClassId classId, EventKey entry);

    void onTypeResolved(EventKey key, ClassLiteralValue value);

    SessionHandle createSession(ClassId classId, EventKey key);

    LinkHandler resolveHandler(EventKey key);
}
