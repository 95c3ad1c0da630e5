// Stand-in for the unserved library biometric (com.an.biometric): there is no fingerprint sensor,
// so no prompt is shown and authenticate reports onBiometricAuthenticationNotAvailable() on the
// main thread.
package com.an.biometric;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BiometricManager {

    private BiometricManager() {
    }

    public void authenticate(final BiometricCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onBiometricAuthenticationNotAvailable);
    }

    /** The prompt's texts; without a sensor the prompt never shows, so they are not kept. */
    public static class BiometricBuilder {

        public BiometricBuilder(Context context) {
        }

        public BiometricBuilder setTitle(String title) {
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager();
        }
    }
}
