// Working replacement of FlycoAnimation (com.flyco.animation), written from this app's callers.
package com.flyco.animation.SlideExit;

import com.flyco.animation.BaseAnimatorSet;

/**
 * The "slide out at the bottom" dismiss animation; accepted, not played.
 */
public class SlideBottomExit extends BaseAnimatorSet {
}
