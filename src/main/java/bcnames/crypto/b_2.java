// Renamed name of Bouncy Castle's AsymmetricCipherKeyPairGenerator: e = init, a = generateKeyPair.
package bcnames.crypto;

import org.bouncycastle.crypto.*;

import app.fonts.MacEngine;

public interface b_2 {
    j a();

    void e(MacEngine params);
}
