// Working replacement of FlycoAnimation (com.flyco.animation), written from this app's callers.
package com.flyco.animation.BounceEnter;

import com.flyco.animation.BaseAnimatorSet;

/**
 * The "bounce in from the top" show animation; accepted, not played.
 */
public class BounceTopEnter extends BaseAnimatorSet {
}
