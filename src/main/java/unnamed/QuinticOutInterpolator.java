/*
 * Quintic ease-out curve, 1 + (t-1)^5, so t=0.5 already gives 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticOutInterpolator
        implements Interpolator {
    @Override
    public final float getInterpolation(float t) {
        float f = t - 1.0F;
        return 1.0F + f * f * f * f * f;
    }
}
