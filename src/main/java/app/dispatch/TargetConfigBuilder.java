/*
 * Builds a mutable option bundle for a camera target, recording its target class and a unique
 * target name. Kind 2 adopts a caller's bundle and marks it for stream sharing. Kind 1 starts an
 * empty bundle. Any other kind starts a bundle for CaptureUseCase. b wraps the current bundle
 * through e2_2.f into a StreamGroupConfig, and setCaptureRequestOption adds camera2 request keys
 * with a priority.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.g3_2;
import androidx.camera.core.impl.h3_2;
import androidx.camera.core.impl.j3_2;

import java.util.UUID;

import app.sharing.StreamGroup;
import app.sharing.StreamGroupConfig;
import app.target.TargetOptions;

public final class TargetConfigBuilder implements OptionsBuilder, g3_2 {
    public final int kind;
    public final androidx.camera.core.impl.z1_2 config;

    public TargetConfigBuilder(androidx.camera.core.impl.z1_2 config) {
        this.kind = 2;
        this.config = config;
        androidx.camera.core.impl.h_2 classOption = TargetOptions.TARGET_CLASS;
        // Only a missing target class or StreamGroup is accepted; any other class reaches the
        // throw below.
        Class cls = (Class) config.j(classOption, null);
        if (cls == null || cls.equals(StreamGroup.class)) {
            // The capture type and target class are set unconditionally, replacing whatever the
            // bundle held.
            config.n(h3_2.N, j3_2.STREAM_SHARING);
            config.n(classOption, StreamGroup.class);
            androidx.camera.core.impl.h_2 nameOption = TargetOptions.TARGET_NAME;
            // A name is generated only when absent, so a caller-supplied name survives; a
            // generated one looks like the canonical class name, "-", and a random UUID.
            if (config.j(nameOption, null) == null) {
                config.n(nameOption, StreamGroup.class.getCanonicalName() + "-" + UUID.randomUUID());
                return;
            }
            return;
        }
        // The message's `this` prints the default Object text, because this class has no toString
        // of its own.
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
    }

    public TargetConfigBuilder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.config = androidx.camera.core.impl.z1_2.g();
                return;
            default:
                androidx.camera.core.impl.z1_2 bundle = androidx.camera.core.impl.z1_2.g();
                this.config = bundle;
                androidx.camera.core.impl.h_2 targetClassOption = TargetOptions.TARGET_CLASS;
                Class targetClass = (Class) bundle.j(targetClassOption, null);
                if (targetClass != null && !targetClass.equals(CaptureUseCase.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
                }
                // The target class is written after the check, so a matching preset is simply
                // overwritten with the same value.
                bundle.n(targetClassOption, CaptureUseCase.class);
                androidx.camera.core.impl.h_2 targetNameOption = TargetOptions.TARGET_NAME;
                if (bundle.j(targetNameOption, null) == null) {
                    bundle.n(targetNameOption, CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                return;
        }
    }

    @Override
    public androidx.camera.core.impl.y1_2 a() {
        // For kind 1, a() throws NullPointerException instead of returning the bundle; other kinds
        // return it directly.
        switch (this.kind) {
            case 1:
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public h3_2 b() {
        // Ignores kind and always wraps the current bundle in a StreamGroupConfig.
        return new StreamGroupConfig(androidx.camera.core.impl.e2_2.f(this.config));
    }

    public void setCaptureRequestOption(CaptureRequest.Key key, Object obj, androidx.camera.core.impl.e1_2 priority) {
        // The camera2 key is converted to a bundle option by a_2.f0, then stored with the given
        // priority through l.
        androidx.camera.core.impl.h_2 option = androidx.camera.camera2.impl.a_2.f0(key);
        this.config.l(option, priority, obj);
    }
}
